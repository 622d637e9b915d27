/*
 * Supplies the template summary screen with the current template, its bag and category summaries,
 * a chart option and pie-chart rows. breakdownItems nests a switchMap over the option inside one
 * over the current template. Either change re-runs a raw Room query that totals item weight per
 * category or per bag for that template. The summaries and the option flip are left to runner
 * classes launched in viewModelScope, which is cancelled when the view model is cleared.
 * categorySummaryOption starts true, so the chart first groups by category.
 */
package app.meldazo.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.ArchivedBagSummary
import app.meldazo.database2.ArchivedCategorySummary
import app.meldazo.database2.BagDao
import app.meldazo.database2.CategoryDao
import app.meldazo.database2.CurrentTemplate
import app.meldazo.database2.ItemDetailsQuery
import app.meldazo.database2.ItemTemplateDao
import app.meldazo.database2.PieChartItem
import app.meldazo.database2.RoomRepository
import kotlinx.coroutines.launch

/**
 * The template summary: the current template's weight by category or by bag, as ListSummaryViewModel gives it for a
 * list. The summaries come from GetBagSummariesRunner and GetCategorySummariesRunner.
 */
class TemplateSummaryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Single shared instance. Each DAO cast below throws ClassCastException at construction if its
     * getter returns another type.
     */
    private val database = PackingListDatabase.getInstance(application)

    // The database's getters hand out the DAOs under crossed names, as in ListSummaryViewModel.
    val bagDao = database.itemDao() as BagDao
    val categoryDao = database.packingListDao() as CategoryDao
    val itemTemplateJoinDao = database.templateDao() as ItemTemplateDao
    /**
     * Taken from the repository, so this screen follows whichever template the repository holds as
     * current.
     */
    val currentTemplate: LiveData<CurrentTemplate?> = RoomRepository.getInstance(application).currentTemplate
    val bagSummaries = MutableLiveData<List<ArchivedBagSummary>?>()
    val categorySummaries = MutableLiveData<List<ArchivedCategorySummary>?>()

    /** true: the chart shows categories; false: bags. ChangeSummaryOptionRunner flips it. */
    val categorySummaryOption = MutableLiveData(true)
    /**
     * Read-only view of the option for the fragment's chart label.
     */
    val showCategories: LiveData<Boolean> = categorySummaryOption

    /** The chart's slices, rebuilt when the current template or the option changes. */
    val breakdownItems: LiveData<List<PieChartItem>> = Transformations.switchMap(currentTemplate) { template ->
        Transformations.switchMap(categorySummaryOption) { categories ->
            if (template == null) MutableLiveData() else pieChartItems(template.templateId, categories)
        }
    }

    /**
     * Each call starts its own coroutine and does not cancel one started earlier.
     */
    fun getBagSummaries(templateId: Int?) {
        viewModelScope.launch { GetBagSummariesRunner(this@TemplateSummaryViewModel, templateId).getBagSummaries() }
    }

    fun getCategorySummaries(templateId: Int?) {
        viewModelScope.launch { GetCategorySummariesRunner(this@TemplateSummaryViewModel, templateId).getCategorySummaries() }
    }

    /**
     * The new value reaches showCategories and breakdownItems through categorySummaryOption, which
     * the runner sets.
     */
    fun changeSummaryOption() {
        viewModelScope.launch { ChangeSummaryOptionRunner(this@TemplateSummaryViewModel).changeSummaryOption() }
    }

    /** The weights of the template's categories or bags, heaviest first, in the form of the list's chart queries. */
    private fun pieChartItems(templateId: Int, categories: Boolean): LiveData<List<PieChartItem>> {
        // One placeholder, the template id. The option picks which SQL constant is used.
        val query = RoomSQLiteQuery.acquire(if (categories) CATEGORY_WEIGHTS else BAG_WEIGHTS, 1)
        query.bindLong(1, templateId.toLong())
        // The LiveData re-queries when any listed table is invalidated. Because categories_table
        // or bags_table is listed to match the option, renaming or recolouring one refreshes the
        // chart.
        val tables = arrayOf(if (categories) "categories_table" else "bags_table", "items_table", "item_template_join_table")
        return database.invalidationTracker.createLiveData(tables, false, ItemDetailsQuery(bagDao, query))
    }

    private companion object {
        /**
         * TOTAL gives 0.0 instead of NULL for an empty sum. The inner joins leave out categories
         * with no items in the template. Items of 300 and 200 in one category and 400 in another
         * give rows of 500 then 400.
         */
        const val CATEGORY_WEIGHTS = "SELECT categoryId as id, category_name as name, category_colour as colour," +
            " TOTAL(item_weight) as weight FROM categories_table" +
            " INNER JOIN items_table ON categories_table.categoryId = items_table.category_id" +
            " INNER JOIN item_template_join_table ON items_table.itemId = item_template_join_table.item_id" +
            " WHERE item_template_join_table.template_id = ? GROUP BY id ORDER BY weight DESC"
        /**
         * Joins on the template join table's bag_id, so each item counts toward the bag it has in
         * this template.
         */
        const val BAG_WEIGHTS = "SELECT bagId as id, bag_name as name, bag_colour as colour," +
            " TOTAL(item_weight) as weight FROM bags_table" +
            " INNER JOIN item_template_join_table ON item_template_join_table.bag_id = bags_table.bagId" +
            " INNER JOIN items_table ON items_table.itemId = item_template_join_table.item_id" +
            " WHERE item_template_join_table.template_id = ? GROUP BY id ORDER BY weight DESC"
    }
}

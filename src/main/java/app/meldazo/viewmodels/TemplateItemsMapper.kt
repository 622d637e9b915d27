/*
 * Turns each bag-view state into a live list of one template tab's items. It nests switchMaps over
 * the sort, the selected bag and the selected category, so a change to any of them replaces the
 * query. In bag view the tab's own id filters by bag and the selected category filters by
 * category. Otherwise the tab filters by category and the selected bag by bag. items builds a raw
 * Room query whose LiveData re-runs whenever either joined table changes.
 */
package app.meldazo.viewmodels

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.room.RoomSQLiteQuery
import app.meldazo.database2.BagView
import app.meldazo.database2.CurrentTemplate
import app.meldazo.database2.TemplateItem
import app.meldazo.database2.TemplateItemQueryCallable

/**
 * The items of one template tab for a bag-view state: the tab is the category (in bag view the
 * bag); the selected bag (in bag view the selected category) filters it; sorted by name or by
 * weight as the repository says.
 */
class TemplateItemsMapper(private val viewModel: PackingListViewModel2, private val template: CurrentTemplate?) :
    Function<BagView?, LiveData<List<TemplateItem>>> {

    override fun apply(bagView: BagView?): LiveData<List<TemplateItem>> =
        Transformations.switchMap(viewModel.listFilterLive) { sort ->
            Transformations.switchMap(viewModel.itemFilterLive) { bag ->
                Transformations.switchMap(viewModel.listsLive) { category ->
                    val inBags = bagView?.bagView == true
                    // Category view, tab 7, no bag selected gives items(7, -1, false): category 7
                    // is kept, the bag test is true for every row, and rows are sorted by name.
                    items(
                        if (inBags) category?.categoryId ?: NONE else viewModel.categoryId,
                        if (inBags) viewModel.categoryId else bag?.bagId ?: NONE,
                        sort?.sortByWeight == true
                    )
                }
            }
        }

    private fun items(categoryId: Int, bagId: Int, byWeight: Boolean): LiveData<List<TemplateItem>> {
        // With no current template the list holds null rather than an empty list.
        if (template == null) return MutableLiveData(null)
        // Weight orders by line total, so 3 items of 100 each (300) rank above 1 item of 250.
        val order = if (byWeight) "(item_weight * item_quantity) DESC" else "item_name COLLATE NOCASE ASC"
        val query = RoomSQLiteQuery.acquire(
            "SELECT template_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, item_image, " +
                "bag_id, exclude_from_inventory FROM items_table INNER JOIN item_template_join_table " +
                "ON items_table.itemId = item_template_join_table.item_id WHERE template_id = ? " +
                "AND (? = $NONE OR category_id = ?) AND (? = $NONE OR bag_id = ?) ORDER BY $order", 5
        )
        // Each filter id is bound twice, once for the NONE test and once for the match.
        query.bindLong(1, template.templateId.toLong())
        query.bindLong(2, categoryId.toLong())
        query.bindLong(3, categoryId.toLong())
        query.bindLong(4, bagId.toLong())
        query.bindLong(5, bagId.toLong())
        val dao = viewModel.templateItemDao
        @Suppress("UNCHECKED_CAST")
        return dao.database.invalidationTracker.createLiveData(
            arrayOf("items_table", "item_template_join_table"), false, TemplateItemQueryCallable(dao, query)
        ) as LiveData<List<TemplateItem>>
    }

    private companion object {
        /**
         * -1 turns a filter off and is written straight into the SQL text.
         */
        const val NONE = -1
    }
}

/*
 * Holds the state for a screen showing one packing list: most outputs are LiveData derived from
 * the repository's current list and view settings through switchMap, so choosing another list or
 * bag view swaps every dependent query. Some list-bound queries are built by hand as
 * RoomSQLiteQuery objects and wrapped in invalidation-tracker LiveData that re-run when their
 * tables change. On creation a coroutine counts items and templates once into summaryCounts.
 * Clearing the ViewModel deletes any exported TSV file and asks the repository to delete the bag
 * view.
 */
package app.meldazo.viewmodels

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.Bag
import app.meldazo.database2.BagDaoImpl
import app.meldazo.database2.BagListLoader
import app.meldazo.database2.BagView
import app.meldazo.database2.Category
import app.meldazo.database2.CategoryDaoImpl
import app.meldazo.database2.CategoryOrBag
import app.meldazo.database2.CategoryQueryCallable
import app.meldazo.database2.CurrentList
import app.meldazo.database2.HidePacked
import app.meldazo.database2.NumItemsAndTemplates
import app.meldazo.database2.RoomRepository
import app.meldazo.database2.SelectedBag
import app.meldazo.database2.SelectedCategory
import app.meldazo.database2.SortByWeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

class ListContainerViewModel(application: Application)
    : AndroidViewModel(application) {

    /**
     * The application context, not an activity's, so keeping it here does not hold a destroyed
     * screen alive.
     */
    @JvmField
    val appContext
        = getApplication<Application>().applicationContext

    private val database
        = PackingListDatabase.getInstance(application)
    @JvmField
    val listRepository
        = RoomRepository.getInstance(application)

    @JvmField
    val categoryDao = database.packingListDao()
    @JvmField
    val itemDao = database.bagDao()
    @JvmField
    val bagDao = database.itemDao()
    private val itemCountDao = database.categoryDao()
    private val templateDao = database.joinDao()
    val packingListDao = database.settingsDao()

    @JvmField
    val selectedList: LiveData<CurrentList?>
            = listRepository.currentList
    val listsLiveData: LiveData<SelectedCategory?>
            = listRepository.selectedCategory
    val savedListId: LiveData<SelectedBag?>
            = listRepository.selectedBag
    val bagsLiveData: LiveData<HidePacked?>
            = listRepository.hidePacked
    val itemsLiveData: LiveData<SortByWeight?>
            = listRepository.sortByWeight
    val listSummaries: LiveData<BagView?>
            = listRepository.bagView

    // The names UncheckAllJob reads the view settings and the join DAO by.
    val bagView get() = listSummaries
    val selectedBag get() = savedListId
    val selectedCategory get() = listsLiveData
    @JvmField
    val itemListJoinDao = itemDao
    // The names the export files read the context, the current list and the bag view by.
    @JvmField
    val context = appContext
    val currentList get() = selectedList
    val bagViewLive get() = listSummaries

    /**
     * Emits null while no list is selected; otherwise it follows the weight total the DAO observes
     * for that list id, re-subscribing on every change of current list.
     */
    val listItemCountLive: LiveData<Int?>
            = selectedList.switchMap {
        if(it == null) MutableLiveData(null)
        else itemDao.observeTotalWeightOfList(it.listId)
    }
    val listNameLiveData: LiveData<String?>
            = selectedList.switchMap {
        if (it == null) MutableLiveData(null)
        else packingListDao.getListName(it.listId)
    }
    /**
     * Emits false, not null, when no list is selected, so consumers can read it as a plain
     * Boolean.
     */
    val archivedLiveData: LiveData<Boolean>
            = selectedList.switchMap {
        if(it == null) MutableLiveData(false)
        else packingListDao.observeArchived(it.listId)
    }
    /**
     * True only when a list is selected and archived; a selected archived list gives true, while
     * no list gives false because archivedLiveData already emits false then.
     */
    val listCountLive: LiveData<Boolean>
            = selectedList.switchMap { list ->
        archivedLiveData.switchMap { archived ->
            MutableLiveData(list != null && archived)
        }
    }

    /**
     * Filled once by the init block from a background thread; until that query finishes, observers
     * see no value.
     */
    val summaryCounts: MutableLiveData<NumItemsAndTemplates> = MutableLiveData()

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Counts only items not excluded from inventory; the query binds no arguments,
                // hence the 0.
                val itemSQL = RoomSQLiteQuery.acquire(
                    "SELECT COUNT(itemId) FROM items_table WHERE exclude_from_inventory = 0", 0)
                val numItems = run {
                    database.assertNotSuspendingTransaction()
                    val cursor = DBUtil.query(database, itemSQL, false, null)
                    try {
                        if (cursor.moveToFirst()) {
                            cursor.getInt(0)
                        } else {
                            0
                        }
                    } finally {
                        // Runs even if reading throws, so the cursor is always closed and the
                        // pooled query handed back.
                        cursor.close()
                        itemSQL.release()
                    }
                }
                val templateSQL = RoomSQLiteQuery.acquire(
                "SELECT COUNT(templateId) FROM templates_table", 0)
                val numTemplates = run {
                    database.assertNotSuspendingTransaction()
                    val cursor = DBUtil.query(database, templateSQL, false, null)
                    try {
                        if(cursor.moveToFirst()) {
                            cursor.getInt(0)
                        } else {
                            0
                        }
                    } finally {
                        cursor.close()
                        templateSQL.release()
                    }
                }
                // postValue, because this runs on the IO dispatcher, where setValue is not
                // allowed.
                summaryCounts.postValue(NumItemsAndTemplates(numItems, numTemplates))
            }
        }
    }

    /**
     * A new current list or a new bag view drops the previous repository source and calls
     * getListItems again with both latest values.
     */
    val listItemsLiveData: LiveData<List<CategoryOrBag>> =
        selectedList.switchMap { list ->
            listSummaries.switchMap { bagView ->
                listRepository.getListItems(list, bagView)
            }
        }

    /**
     * Emits null, not an empty list, when no list is selected.
     */
    val listBagsLiveData: LiveData<List<Bag>?> = selectedList.switchMap {
        if (it == null) {
            MutableLiveData(null)
        } else {
            val bagDaoImpl = bagDao as BagDaoImpl
            // Bags reached through the list's join rows; GROUP BY keeps one row per bag when
            // several items share it, sorted by name ignoring case.
            val query = RoomSQLiteQuery.acquire("""
        SELECT bagId, bag_name, bag_colour FROM bags_table
        INNER JOIN item_list_join_table
        ON item_list_join_table.bag_id = bags_table.bagId
        WHERE item_list_join_table.list_id = ?
        GROUP BY bagId
        ORDER BY bag_name COLLATE NOCASE ASC
    """, 1)
            query.bindLong(1, it.listId.toLong())
            // Re-runs the loader whenever bags_table or item_list_join_table changes; false means
            // the query is not wrapped in a transaction.
            database.invalidationTracker.createLiveData(arrayOf("bags_table",
                "item_list_join_table"),
                false, BagListLoader(bagDaoImpl, query))
        }
    }
    val categoriesForListLiveData: LiveData<List<Category>?> = selectedList.switchMap {
        if (it == null) {
            MutableLiveData(null)
        } else {
            val categoryDaoImpl = categoryDao as CategoryDaoImpl
            // Categories reach the list only through its items, so a category with no item in the
            // list is left out, and GROUP BY removes duplicates when several items share one.
            val query = RoomSQLiteQuery.acquire("""
        SELECT categoryId, category_name, category_colour FROM categories_table
        INNER JOIN items_table
        ON items_table.category_id = categories_table.categoryId
        INNER JOIN item_list_join_table
        ON item_list_join_table.item_id = items_table.itemId
        WHERE item_list_join_table.list_id = ?
        GROUP BY categoryId
        ORDER BY category_name COLLATE NOCASE ASC
    """, 1)
            query.bindLong(1, it.listId.toLong())
            database.invalidationTracker.createLiveData(arrayOf("categories_table",
                "items_table",
                "item_list_join_table"),
                false, CategoryQueryCallable(categoryDaoImpl, query))
        }
    }

    @JvmField
    val selectionTitleLiveData: LiveData<String>
            = listSummaries.switchMap { bagView ->
        savedListId.switchMap { selectedBag ->
            listRepository.getSelectionTitle(bagView, selectedBag)
        }
    }

    @JvmField
    val listItemCountsLiveData: LiveData<Int>
            = selectedList.switchMap { list ->
        listSummaries.switchMap { bagView ->
            listRepository.getItemCount(list, bagView)
        }
    }
    val listTotalsLiveData: LiveData<Int>
            = selectedList.switchMap { list ->
        listSummaries.switchMap { bagView ->
            listRepository.getTotal(list, bagView)
        }
    }
    @JvmField
    val listSubtotalLiveData: LiveData<Int>
            = selectedList.switchMap { list ->
        listSummaries.switchMap { bagView ->
            listRepository.getSubtotal(list, bagView)
        }
    }

    /**
     * Before the first item of a list is made straight from the list screen: the selected bag and
     * category (the remembered tab and the filter) are cleared, so no stale filter hides it.
     */
    fun clearCurrentList() {
        listRepository.clearBagFilter()
        listRepository.clearCategoryFilter()
    }

    @JvmField
    val tsvPath: MutableLiveData<String> = MutableLiveData()
    val exportMessage: MutableLiveData<String> = MutableLiveData()

    override fun onCleared() {
        Timber.d("List container viewmodel onCleared() called")
        // onCleared runs on the main thread, which deleteTsvFile needs because it clears tsvPath
        // with setValue.
        deleteTsvFile()
        listRepository.deleteBagView()
    }

    /**
     * Returns true only when tsvPath holds a path whose file was deleted, and then clears tsvPath;
     * no path, a URI without a path part, or a failed delete all give false and leave tsvPath
     * unchanged.
     */
    fun deleteTsvFile(): Boolean {
        var result = false
        //delete TSV export on clearing view model
        if(tsvPath.value != null){
            // Takes the path part of the stored URI string, so a file URI becomes a plain
            // filesystem path that File can delete.
            val fileLoc = Uri.parse(tsvPath.value).path

            result = if(fileLoc != null && File(fileLoc).delete()) {
                Timber.d("TSV file deleted")
                tsvPath.value = null
                true
            } else {
                false
            }
        }
        return result
    }
}

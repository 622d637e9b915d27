package app.meldazo.database2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import app.meldazo.database.PackingListDatabase
import app.meldazo.viewmodels.BagQueryMapper
import app.meldazo.viewmodels.ListOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

/**
 * The app's selections and view settings (current list and template, selected bag and category,
 * hide packed, sort by weight, bag view), kept in the single-row settings tables, and the flags
 * that tell the activity a list or template job has finished.
 */
class RoomRepository private constructor(application: Application) {

    private val database = PackingListDatabase.getInstance(application)

    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField val selectionDao = database.selectionDao() as SelectionDao
    @JvmField val listDao = database.settingsDao() as PackingListDaoImpl
    @JvmField val templateDao = database.joinDao() as TemplateDao
    @JvmField val joinDao = database.templateDao() as ItemTemplateDao
    @JvmField val listItemDao = database.bagDao() as ItemListJoinDaoImpl
    @JvmField val itemDao = database.categoryDao() as ItemDao
    @JvmField val bagDao = database.itemDao() as BagDaoImpl
    @JvmField val categoryDao = database.packingListDao() as CategoryDaoImpl

    @JvmField val currentList: LiveData<CurrentList?> = live("current_list", ::CurrentListQuery)
    @JvmField val currentTemplate: LiveData<CurrentTemplate?> = live("current_template", ::FirstTemplateQuery)
    @JvmField val selectedBag: LiveData<SelectedBag?> = live("selected_bag", ::BagByIdQuery)
    @JvmField val selectedCategory: LiveData<SelectedCategory?> = live("selected_category", ::CategoryByIdQuery)
    @JvmField val hidePacked: LiveData<HidePacked?> = live("hide_packed", ::HidePackedSettingLoader)
    @JvmField val sortByWeight: LiveData<SortByWeight?> = live("sort_by_weight", ::SortByWeightSettingLoader)
    @JvmField val bagView: LiveData<BagView?> = live("bag_view", ::BagViewSettingLoader)

    /** The bag that items added from the inventory go into. */
    @JvmField val bagForAddingItems = MutableLiveData<Int?>()
    /** A bag made in the bag editor while an item editor waits for it ([newBagPending]). */
    @JvmField val newBagId = MutableLiveData<Int?>()
    /** A category made in the category editor while an item editor waits for it ([loading]). */
    @JvmField val selectedCategoryId = MutableLiveData<Int?>()
    @JvmField @Volatile var newBagPending = false
    @JvmField @Volatile var loading = false
    /** The template item editor's names for [newBagPending] and [loading]. */
    var newBagRequested: Boolean get() = newBagPending; set(value) { newBagPending = value }
    var newCategoryRequested: Boolean get() = loading; set(value) { loading = value }
    @JvmField var isActive = false

    @JvmField val listDeleted = MutableLiveData<Boolean>()
    @JvmField val listArchived = MutableLiveData<Boolean>()
    @JvmField val listCreated = MutableLiveData<Boolean>()
    @JvmField val templateSaved = MutableLiveData<Boolean>()
    @JvmField val templateDeleted = MutableLiveData<Boolean>()

    private fun <T> live(table: String, loader: (SelectionDao, RoomSQLiteQuery) -> Callable<*>): LiveData<T> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM $table LIMIT 1", 0)
        @Suppress("UNCHECKED_CAST")
        return database.invalidationTracker.createLiveData(arrayOf(table), false,
            loader(selectionDao, query) as Callable<T>)
    }

    /** Launches one of the compiled suspend bodies of this repository in [scope]. */
    @Suppress("UNCHECKED_CAST")
    private fun launch(body: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
        scope.launch(block = body as suspend CoroutineScope.() -> Unit)

    private fun write(block: () -> Unit): Job = scope.launch { database.runInTransaction(block) }

    fun insertCurrentList(listId: Int) = write {
        selectionDao.insertionAdapterOfCurrentList.insert(CurrentList(listId))
    }

    fun insertCurrentTemplate(templateId: Int) = launch(InsertCurrentTemplateCoroutine(this, templateId, null))
    fun deleteTemplate(templateId: Int) = launch(DeleteTemplateCoroutine(this, templateId, null))

    /** Deletes the list; when it was the current list there is no current list after it. */
    fun deleteList(listId: Int) = scope.launch {
        database.runInTransaction { delete(listDao.__preparedStmtOfDelete, listId) }
        if (currentListId() == listId) launch(DeleteCurrentListAction(this@RoomRepository, null))
        listDeleted.postValue(true)
    }

    private fun currentListId(): Int? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM current_list LIMIT 1", 0)
        return (CurrentListQuery(selectionDao, query).call() as CurrentList?)?.listId
    }

    /** Takes the list out of the archive and makes it the current list. */
    fun reopenList(listId: Int) = scope.launch {
        val list = listDao.getPackingList(listId) ?: return@launch
        list.archived = false
        listDao.update(list)
        insertCurrentList(listId)
    }

    /** Saves the list as a new template holding its items, with their quantities and bags. */
    fun saveTemplate(listId: Int, templateName: String, templateDescription: String?) = write {
        val templateId = templateDao.insertTemplate(Template(0, templateName, templateDescription, null)).toInt()
        for (join in listItemDao.getJoinsForList(listId)) {
            joinDao.insert(ItemTemplateJoin(join.itemId, templateId, join.itemQuantity, join.bagId))
        }
        templateSaved.postValue(true)
    }

    fun insertBag(bagId: Int) = write { selectionDao.insertionAdapterOfSelectedBag.insert(SelectedBag(bagId)) }

    fun insertCategory(categoryId: Int) = write {
        selectionDao.insertionAdapterOfSelectedCategory.insert(SelectedCategory(categoryId))
    }

    fun clearBagFilter() = write { delete(selectionDao.preparedStmtOfDeleteSelectedBag) }

    fun clearCategoryFilter() = write { delete(selectionDao.preparedStmtOfDeleteSelectedCategory) }

    private fun delete(statement: SharedSQLiteStatement, id: Int? = null) {
        val stmt = statement.acquire()
        if (id != null) stmt.bindLong(1, id.toLong())
        try {
            stmt.executeUpdateDelete()
        } finally {
            statement.release(stmt)
        }
    }

    fun insertHidePacked(hidePacked: Boolean) = launch(InsertHidePackedAction(this, hidePacked, null))

    fun setSortByWeight(sortByWeight: Boolean) = write {
        selectionDao.insertionAdapterOfSortByWeight.insert(SortByWeight(sortByWeight))
    }

    fun deleteSortByWeight() = launch(DeleteSortByWeightAction(this, null))

    fun setBagView(bagView: Boolean) = write { selectionDao.insertBagView(BagView(bagView)) }

    fun deleteBagView() = launch(DeleteBagViewAction(this, null))

    fun setBagForAddingItems(bagId: Int?) = bagForAddingItems.postValue(bagId)

    /** A bag made in the bag editor becomes the item editor's bag when the editor waits for one. */
    fun checkReturningBag(bagId: Int) {
        if (newBagPending) launch(CheckReturningBagCoroutine(this, bagId, null))
    }

    fun clearNewBag() {
        newBagId.postValue(null)
        newBagPending = false
    }

    /** Called off the main thread: a category made for a waiting item editor becomes its category. */
    fun checkReturningCategoryOffline(categoryId: Int) {
        if (loading) CheckReturningCategoryCoroutine(this, categoryId, null).invokeSuspend(Unit)
    }

    fun clearNewCategory() = launch(ClearNewCategoryAction(this, null))

    /** Resets the session's view settings: hide packed, sort by weight and the filters. */
    fun init() {
        launch(DeleteHidePackedAction(this, null))
        deleteSortByWeight()
        clearBagFilter()
        clearCategoryFilter()
    }

    /** Removes the bag view setting, so lists show their categories. */
    class DeleteBagViewAction(private val repository: RoomRepository, completion: Continuation<Unit>?) :
        Function2<CoroutineScope, Continuation<Unit>, Any?> {
        override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
            repository.database.runInTransaction {
                repository.database.compileStatement("DELETE FROM bag_view").use { it.executeUpdateDelete() }
            }
            return Unit
        }
    }

    /**
     * The tabs of the list screen: the list's categories, or its bags in bag view, narrowed by the
     * filter of the view (a bag, or a category in bag view) and by hide packed.
     */
    @Suppress("UNCHECKED_CAST")
    fun getListItems(list: CurrentList?, bagView: BagView?): LiveData<List<CategoryOrBag>> =
        BagQueryMapper<Any, Any>(ListOwner(this), list).apply(bagView) as LiveData<List<CategoryOrBag>>

    /** The name of the filter of the view (a bag, or a category in bag view); null with none. */
    fun getSelectionTitle(bagView: BagView?, selectedBag: SelectedBag?): LiveData<String> =
        if (bagView?.bagView == true) selectedCategory.switchMap {
            if (it == null) MutableLiveData<String>(null) else categoryDao.getCategoryLive(it.categoryId)
        } else if (selectedBag == null) MutableLiveData<String>(null) else bagDao.getBagName(selectedBag.bagId)

    /** How many items (quantities added up) the list holds, within the filter of the view. */
    fun getItemCount(list: CurrentList?, bagView: BagView?) = filteredSum(list, bagView, "item_list_join_table.item_quantity", "")

    /** How many of them are packed. */
    fun getSubtotal(list: CurrentList?, bagView: BagView?) =
        filteredSum(list, bagView, "item_list_join_table.item_quantity", "AND is_packed = 1")

    /** Their weight in grams (weight times quantity). */
    fun getTotal(list: CurrentList?, bagView: BagView?) =
        filteredSum(list, bagView, "item_weight * item_list_join_table.item_quantity", "")

    /** A sum over the list's items, narrowed by the filter of the view; null without a list. */
    private fun filteredSum(list: CurrentList?, bagView: BagView?, sum: String, packed: String): LiveData<Int> {
        if (list == null) return MutableLiveData<Int>(null)
        val byCategory = bagView?.bagView == true
        val filterLive: LiveData<out Any?> = if (byCategory) selectedCategory else selectedBag
        return filterLive.switchMap { filter ->
            val filterId = (filter as? SelectedCategory)?.categoryId ?: (filter as? SelectedBag)?.bagId
            val column = if (byCategory) "category_id" else "bag_id"
            val sql = "SELECT TOTAL($sum) FROM item_list_join_table INNER JOIN items_table" +
                " ON items_table.itemId = item_list_join_table.item_id WHERE list_id = ?" +
                (if (filterId == null) "" else " AND $column = ?") + " $packed"
            val query = RoomSQLiteQuery.acquire(sql, if (filterId == null) 1 else 2)
            query.bindLong(1, list.listId.toLong())
            if (filterId != null) query.bindLong(2, filterId.toLong())
            database.invalidationTracker.createLiveData(arrayOf("item_list_join_table", "items_table"), false,
                Callable { database.query(query).use { if (it.moveToFirst()) it.getDouble(0).toInt() else 0 } })
        }
    }

    companion object {
        @Volatile
        var instance: RoomRepository? = null

        fun getInstance(application: Application): RoomRepository =
            instance ?: synchronized(this) {
                instance ?: RoomRepository(application).also { instance = it }
            }
    }
}

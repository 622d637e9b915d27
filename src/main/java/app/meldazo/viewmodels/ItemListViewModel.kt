/*
 * View model for one tab of the current list. It exposes repository and database LiveData to the
 * screen and builds listItems by switching first on the selected list, then on tripInfo through
 * ItemsFunction. deleteItem and removeItem run their DAO work on Dispatchers.IO within
 * viewModelScope, so they stop when the view model is cleared. Each one chooses between hiding an
 * item's link with a reason, unlinking the item, and deleting the item row together with its
 * stored image.
 */
package app.meldazo.viewmodels

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.meldazo.attrs.AppUtils
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.BagView
import app.meldazo.database2.CurrentList
import app.meldazo.database2.ItemDaoImpl
import app.meldazo.database2.ItemOnList
import app.meldazo.database2.RoomRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * categoryId is the tab's category or bag id and is passed to ItemsFunction as its innerFilter.
 */
class ItemListViewModel(val categoryId: Int, application: Application) : AndroidViewModel(application) {
    private val appContext: Context = getApplication<Application>().applicationContext
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
    @JvmField
    val movePacked: Boolean = preferences.getBoolean("movePacked", false)
    private val database = PackingListDatabase.getInstance(application)
    @JvmField val repository = RoomRepository.getInstance(application)
    @JvmField val itemDao = database.bagDao() as ItemDaoImpl
    private val categoryDao = database.categoryDao()
    private val packedItemDao = database.templateDao()
    private val packingListDao = database.settingsDao()

    @JvmField
    val selectedList = repository.currentList
    val items = repository.sortByWeight
    val categories = repository.selectedBag
    val packingLists = repository.selectedCategory
    val selectedCategory = repository.hidePacked
    @JvmField
    val tripInfo = repository.bagView
    @JvmField val selectedBagLive = repository.selectedBag
    @JvmField val selectedCategoryLive = repository.selectedCategory
    @JvmField val sortByWeightLive = repository.sortByWeight
    @JvmField val hidePackedLive = repository.hidePacked

    // Observe trip_start for the current packing list
    @JvmField
    val tripStart: LiveData<Calendar?> = Transformations.switchMap(selectedList) { list ->
        if (list == null) {
            MutableLiveData(null)
        } else {
            packingListDao.observeTripStart(list.listId)
        }
    }
    /**
     * When there is no list, this gives a LiveData with no value, so observers get no emission
     * rather than false.
     */
    val hasPackedItems: LiveData<Boolean> = Transformations.switchMap(selectedList) { list ->
        if (list == null) {
            MutableLiveData<Boolean>()
        } else {
            packingListDao.observeArchived(list.listId)
        }
    }

    @JvmField val isListArchived = hasPackedItems

    /**
     * The items of this tab (a category, or a bag in bag view) on the current list, following the
     * view settings and filters through ItemsFunction's chain of mappers.
     */
    @JvmField
    val listItems: LiveData<List<ItemOnList>> = Transformations.switchMap(selectedList, ItemsFunction(this, categoryId))

    fun deleteItem(itemId: Int, listId: Int?, reason: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // An itemId of -1 makes the call do nothing.
                if (itemId != -1) {
                    val item = categoryDao.getItem(itemId)
                    val targetListId = listId ?: selectedList.value?.listId
                    // With a listId, only archived lists other than that one count; without one,
                    // any archived list holding the item counts.
                    val archived = listId?.let { itemDao.isItemInOtherArchivedList(itemId, it) }
                        ?: itemDao.isItemInArchivedList(itemId)
                    // Items that are archived or removed with a reason are hidden instead of deleted
                    val shouldKeepRecord = archived || reason != null

                    if (item != null && shouldKeepRecord) {
                        // A blank but non-null reason still keeps the record, but it takes the
                        // else branch and only unlinks the item from the target list.
                        if (!reason.isNullOrBlank() && targetListId != null) {
                            itemDao.getJoinByListAndItem(targetListId, item.itemId)?.let {
                                it.removed = true
                                it.reasonForRemoval = reason
                                itemDao.deleteJoin(it)
                            }
                        } else {
                            targetListId?.let { itemDao.removeItemFromList(it, itemId) }
                        }

                        // After the target list, the item is unlinked from every list that still
                        // holds it and its template rows are deleted; the row stays, flagged
                        // excludeFromInventory.
                        val lists = itemDao.getListIdsForItem(itemId)
                        lists.forEach { listIdForItem ->
                            itemDao.removeItemFromList(listIdForItem, itemId)
                        }
                        packedItemDao.deleteByItemId(itemId)
                        item.excludeFromInventory = true
                        categoryDao.updateItem(item)
                    } else {
                        // Reached when the item is neither archived nor given a reason, or was not
                        // found: the stored image and the item row are deleted.
                        AppUtils.deleteStoredImage(item?.itemImage)
                        categoryDao.deleteById(itemId)
                    }
                }
            }
        }
    }

    /**
     * Unlike deleteItem, this works on one given list and deletes the item only when nothing else
     * uses it.
     */
    fun removeItem(itemId: Int, listId: Int, reason: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val excluded = categoryDao.isExcludedFromInventory(itemId)
                // A non-blank reason with an existing link marks the link removed and ends here;
                // with no link, or with a blank reason, the steps below run.
                itemDao.getJoinByListAndItem(listId, itemId)?.let {
                    if (!reason.isNullOrBlank()) {
                        it.removed = true
                        it.reasonForRemoval = reason
                        itemDao.deleteJoin(it)
                        return@withContext
                    }
                }

                // An item already excluded from inventory that is on no other list and in no
                // template is deleted with its image instead of just unlinked.
                if (excluded) {
                    val otherList = itemDao.isItemInOtherList(itemId, listId)
                    val inTemplate = packedItemDao.isItemInAnyTemplate(itemId)
                    if (!otherList && !inTemplate) {
                        AppUtils.deleteStoredImage(categoryDao.getItemImage(itemId))
                        categoryDao.deleteById(itemId)
                        return@withContext
                    }
                }

                // Otherwise only this list's link is removed, and the item row stays.
                itemDao.removeItemFromList(listId, itemId)
            }
        }
    }

    /**
     * First step of the mapper chain behind [listItems]: for each current list it follows the bag
     * view, then (CurrentListSwitchMapper, BagViewSwitchMapper, BagKeySwitchMapper,
     * ListItemsSwitchMapper) the selected bag, the selected category, the weight sort and hide
     * packed, and ItemQueryMapper picks the query. innerFilter is the tab's category or bag id.
     */
    class ItemsFunction(@JvmField val outer: ItemListViewModel, @JvmField val innerFilter: Int) :
        Function<CurrentList?, LiveData<List<ItemOnList>>> {
        /**
         * Each new current list switches onto tripInfo. The mapper is built with Any type
         * arguments, so the cast to a BagView function is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun apply(input: CurrentList?): LiveData<List<ItemOnList>> = Transformations.switchMap(
            outer.tripInfo, CurrentListSwitchMapper<Any, Any>(this, input) as Function<BagView?, LiveData<List<ItemOnList>>>)
    }
}

/*
 * Deletes or retires an inventory item on the IO dispatcher, then posts summaryOptionTrigger. If
 * the item is on an archived list, it is taken off every list that holds it and its template
 * entries are deleted. It is then kept with excludeFromInventory set. Any other item has its
 * stored image and its row deleted. DeleteItemTask wraps the call as a suspend function of a
 * CoroutineScope.
 */
package app.meldazo.viewmodels

import app.meldazo.deleteStoredImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.Continuation

internal suspend fun InventoryItemListViewModel.deleteItemTask(itemId: Int) {
    withContext(Dispatchers.IO) {
        // An id of -1 does nothing at all, not even the trigger post.
        if (itemId != -1) {
            // Check if item is on any archived packing lists.
            val item = listDao.getItem(itemId)
            if (item != null && itemDao.isItemInArchivedList(itemId)) {
                Timber.d("Item is on an archived list")
                val listIds = itemDao.getListIdsForItem(itemId)
                for (listId in listIds) {
                    itemDao.removeItemFromList(listId, itemId)
                }
                templateDao.deleteByItemId(itemId)

                item.excludeFromInventory = true
                listDao.updateItem(item)
            } else {
                Timber.d("Item not on any archived lists. Just deleting")
                // This branch also runs when getItem returned null, so the image passed here may
                // be null.
                deleteStoredImage(item?.itemImage)
                listDao.deleteById(itemId)
            }
            summaryOptionTrigger.postValue(true)
        }
    }
}

/** The block that InventoryItemListFragment launches in the view model's scope: deleteItemTask. */
class DeleteItemTask(private val viewModel: InventoryItemListViewModel, private val itemId: Int) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is accepted but never used.
     */
    constructor(viewModel: InventoryItemListViewModel, itemId: Int, completion: Continuation<Unit>?) : this(viewModel, itemId)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteItemTask(itemId)
}

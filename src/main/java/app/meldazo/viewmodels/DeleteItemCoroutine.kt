package app.meldazo.viewmodels

import app.meldazo.attrs.AppUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extracted from [TemplateItemListViewModel].deleteItem()
 */
suspend fun TemplateItemListViewModel.DeleteItemCoroutine(itemId: Int) {
    withContext(Dispatchers.IO) {
        // -1 means no item, so nothing is deleted.
        if (itemId != -1) {
            val item = itemDao.getItem(itemId)
            // item is still used in an archived list: detach it everywhere and keep it excluded
            if (item!=null && listJoinDao.isItemInArchivedList(itemId)) {
                // Remove from all lists
                val listIds = listJoinDao.getListIdsForItem(itemId)
                // Only the links are removed; the item row stays so archived lists still resolve
                // it.
                for (listId in listIds) {
                    listJoinDao.removeItemFromList(listId, itemId)
                }

                // Remove from all templates
                templateItemDao.deleteByItemId(itemId)

                // Mark as excluded
                item.excludeFromInventory = true
                itemDao.updateItem(item)
            } else {
                // Otherwise delete the item and its stored image
                AppUtils.deleteStoredImage(item?.itemImage)
                // When the item is missing, the image call receives null and the delete still
                // runs.
                itemDao.deleteById(itemId)
            }
        }
    }
}

/** The launchable form that TemplateItemListFragment starts in the view model's scope. */
class DeleteItemCoroutine(
    private val viewModel: TemplateItemListViewModel,
    private val itemId: Int,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.DeleteItemCoroutine(itemId)
}

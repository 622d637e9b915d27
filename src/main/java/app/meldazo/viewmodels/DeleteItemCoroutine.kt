package app.meldazo.viewmodels

import app.meldazo.attrs.AppUtils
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

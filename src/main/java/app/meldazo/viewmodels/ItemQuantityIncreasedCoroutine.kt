package app.meldazo.viewmodels

import app.meldazo.database2.ItemForInventory
import app.meldazo.database2.ItemListJoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InventoryItemListViewModel.increaseItemQuantity(item: ItemForInventory) {
    withContext(Dispatchers.IO) {
        // listId, itemQuantity, bagId and isPacked must all be set. Each !! throws
        // NullPointerException on null.
        itemDao.deleteJoin(
            ItemListJoin(item.itemId, item.listId!!, item.itemQuantity!! + 1, item.bagId!!, item.isPacked!!)
        )
    }
}

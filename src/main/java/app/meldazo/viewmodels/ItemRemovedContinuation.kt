package app.meldazo.viewmodels

import app.meldazo.database2.ItemForInventory
import app.meldazo.database2.ItemListJoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Inserts an [ItemListJoin] built from the given item.
 */
private suspend fun InventoryItemListViewModel.ItemRemovedContinuation(item: ItemForInventory) {
    withContext(Dispatchers.IO)
    {
        // Each !! throws a NullPointerException if the item has no list, quantity, bag or packed
        // state.
        val updateItem = ItemListJoin(item.itemId, item.listId!!, item.itemQuantity!!, item.bagId!!, item.isPacked!!)
        itemDao.insertItemAsRemoved(updateItem)
    }
}

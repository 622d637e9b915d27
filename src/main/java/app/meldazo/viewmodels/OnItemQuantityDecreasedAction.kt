package app.meldazo.viewmodels

import app.meldazo.database2.ItemForInventory
import app.meldazo.database2.ItemListJoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnItemQuantityDecreasedAction internal constructor(
    private val viewModel: InventoryItemListViewModel,
    private val item: ItemForInventory) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            // Requires listId, itemQuantity, bagId and isPacked to be non-null; any null throws
            // here.
            val listId = item.listId!!
            // The join carries the quantity minus one, e.g. 3 becomes 2.
            val quantity = item.itemQuantity!! - 1
            val itemListJoin = ItemListJoin(
                item.itemId, listId, quantity, item.bagId!!,
                isPacked = item.isPacked!!
            )
            viewModel.itemDao.deleteJoin(itemListJoin)
        }
    }
}

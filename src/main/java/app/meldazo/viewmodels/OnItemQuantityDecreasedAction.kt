/*
 * Lowers an item's quantity on its list by one, as a suspend function value taking a
 * CoroutineScope, on the IO dispatcher. It builds a join from the item's list, bag and packed
 * state with the reduced quantity and passes it to deleteJoin.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ItemForInventory
import app.meldazo.database2.ItemListJoin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class OnItemQuantityDecreasedAction internal constructor(
    private val viewModel: InventoryItemListViewModel,
    private val item: ItemForInventory) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: InventoryItemListViewModel, item: ItemForInventory, completion: Continuation<Unit>?) : this(viewModel, item)

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val listId = item.listId!!
            // For example, a quantity of 3 gives a join carrying 2; each !! here throws if that
            // field is null.
            val quantity = item.itemQuantity!! - 1
            val itemListJoin = ItemListJoin(
                item.itemId, listId, quantity, item.bagId!!,
                item.isPacked!!
            )
            viewModel.itemDao.deleteJoin(itemListJoin)
        }
    }
}

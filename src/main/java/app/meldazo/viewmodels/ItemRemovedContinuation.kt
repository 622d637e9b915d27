package app.meldazo.viewmodels

import app.meldazo.database2.ItemForInventory
import app.meldazo.database2.ItemListJoin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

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

/** The block that the minus button launches when one is left: the item comes off the list. */
class ItemRemovedContinuation(private val viewModel: InventoryItemListViewModel, private val item: ItemForInventory) :
    suspend (CoroutineScope) -> Unit {
    constructor(viewModel: InventoryItemListViewModel, item: ItemForInventory, completion: Continuation<Unit>?) : this(viewModel, item)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.ItemRemovedContinuation(item)
}

/*
 * Wraps the plus-button quantity change for an inventory item as a suspend block that the view
 * model's scope can launch, with the itemDao call running on the IO dispatcher.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ItemForInventory
import app.meldazo.database2.ItemListJoin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun InventoryItemListViewModel.increaseItemQuantity(item: ItemForInventory) {
    withContext(Dispatchers.IO) {
        // listId, itemQuantity, bagId and isPacked must all be non-null, or NullPointerException
        // is thrown before the DAO runs; for example, quantity 2 is passed in the join as 3.
        itemDao.deleteJoin(
            ItemListJoin(item.itemId, item.listId!!, item.itemQuantity!! + 1, item.bagId!!, item.isPacked!!)
        )
    }
}

/** The block that the plus button launches in the view model's scope: increaseItemQuantity. */
class ItemQuantityIncreasedCoroutine(private val viewModel: InventoryItemListViewModel, private val item: ItemForInventory) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is ignored, and the call delegates to the two-argument constructor.
     */
    constructor(viewModel: InventoryItemListViewModel, item: ItemForInventory, completion: Continuation<Unit>?) : this(viewModel, item)

    /**
     * The scope is unused, and the call only forwards to increaseItemQuantity.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.increaseItemQuantity(item)
}

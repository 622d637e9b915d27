/*
 * Adds one inventory item to the current list with quantity 1 in the item's selected bag,
 * unpacked, on the IO dispatcher. It is a suspend function value taking a CoroutineScope, so it
 * can be passed where such a block is expected.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ItemForInventory
import app.meldazo.database2.ItemListJoin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class OnItemAddedToListAction(
    private val viewModel: InventoryItemListViewModel,
    private val item: ItemForInventory) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is ignored; this only forwards to the primary constructor.
     */
    constructor(viewModel: InventoryItemListViewModel, item: ItemForInventory, completion: Continuation<Unit>?) : this(viewModel, item)

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val listId = viewModel.currentListLiveData.value?.listId
            val bagId = item.selectedBagId
            // Nothing is inserted when no current list is loaded or no bag is selected.
            if (listId != null && bagId != null) {
                val itemListJoin = ItemListJoin(
                    item.itemId, listId, 1, bagId,
                    false
                )
                viewModel.itemDao.insertJoin(itemListJoin)
            }
        }
    }
}

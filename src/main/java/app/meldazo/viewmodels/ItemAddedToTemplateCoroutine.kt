/*
 * Links an inventory item to the selected template on the IO dispatcher by inserting an
 * ItemTemplateJoin row for the item, the template and the item's chosen bag.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ItemForTemplateAndInventory
import app.meldazo.database2.ItemTemplateJoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Can be run as a suspend lambda over a CoroutineScope. The secondary constructor ignores its
 * continuation argument.
 */
class ItemAddedToTemplateCoroutine (val viewModel: InventoryTemplateItemListViewModel, val item: ItemForTemplateAndInventory) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { constructor(viewModel: InventoryTemplateItemListViewModel, item: ItemForTemplateAndInventory, completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel, item)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        withContext(Dispatchers.IO) {
            val listId = viewModel.selectedListLive.value?.templateId
            val selectedBag = item.selectedBagId
            // No row is inserted unless both a template and a bag are selected.
            if (listId != null && selectedBag != null) {
                val newLink = ItemTemplateJoin(item.itemId, listId, 1, selectedBag)
                viewModel.listDao.insertItemTemplate(newLink)
            }
        }
    }
}

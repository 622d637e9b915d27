/*
 * Writes an item-template join built from one inventory template row, as a suspend block that runs
 * on the IO dispatcher.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ItemForTemplateAndInventory
import app.meldazo.database2.ItemTemplateJoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemovedItemSaveJob(val viewModel: InventoryTemplateItemListViewModel, val templateItem : ItemForTemplateAndInventory) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { constructor(viewModel: InventoryTemplateItemListViewModel, templateItem: ItemForTemplateAndInventory, completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel, templateItem)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        withContext(Dispatchers.IO) {
            // The template id, quantity and bag id are nullable on the combined row and are
            // asserted here, so a null in any of them throws before the insert.
            val join = ItemTemplateJoin(templateItem.itemId, templateItem.templateId!!, templateItem.itemQuantity!!, templateItem.bagId!!)
            viewModel.listDao.insertItemTemplate(join)
        }
    }
}

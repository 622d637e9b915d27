/*
 * Raises a template item's quantity by one when run as a suspend lambda. It builds an
 * ItemTemplateJoin with the same item, template and bag ids and the quantity plus one, then writes
 * it through updateItemTemplate on the IO dispatcher.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ItemForTemplateAndInventory
import app.meldazo.database2.ItemTemplateJoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IncreaseItemQuantityAction(private val viewModel: InventoryTemplateItemListViewModel, private val item: ItemForTemplateAndInventory) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { constructor(viewModel: InventoryTemplateItemListViewModel, item: ItemForTemplateAndInventory, completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel, item)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        withContext(Dispatchers.IO){
            // Each !! throws if the item has no template, quantity or bag.
            val newItem=ItemTemplateJoin(item.itemId,item.templateId!!,item.itemQuantity!!+1,item.bagId!!)
            viewModel.itemTemplateDao.updateItemTemplate(newItem)
        }
    }
}

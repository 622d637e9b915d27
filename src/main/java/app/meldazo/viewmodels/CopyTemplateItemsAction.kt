/*
 * Copies a template's items, with their quantities and bags, onto an existing list, working on the
 * IO dispatcher. An empty template inserts nothing and posts loadingFlag true. Otherwise one join
 * is inserted per item, and selectedFlag is posted true after the loop.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ItemListJoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CopyTemplateItemsAction internal constructor(
    private val viewModel: TemplatesViewModel,
    private val templateListId: Int,
    private val newListId: Int) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            // get items and quantities for template
            val combinedTemplateItems = viewModel.bagDao.getItemsForTemplate(templateListId)
            if (combinedTemplateItems.isEmpty()) {
                viewModel.loadingFlag.postValue(true)
            } else {
                for (item in combinedTemplateItems) {
                    val itemListJoin = ItemListJoin(
                        item.itemId,
                        newListId,
                        item.itemQuantity,
                        item.bagId,false)
                    viewModel.itemDao.insertJoin(itemListJoin)
                }
                viewModel.selectedFlag.postValue(true)
            }
        }
    }
}

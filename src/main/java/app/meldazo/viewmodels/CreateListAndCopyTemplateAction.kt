/*
 * Builds a new packing list from a template on the IO dispatcher. It reads the template's items
 * first, so an empty template creates no list and only posts loadingFlag true. Otherwise it
 * inserts a list named newListName and adds one unpacked join per item with its quantity and bag.
 * It then makes the new list current in the repository and posts listCreated and addingFlag true.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ItemListJoin
import app.meldazo.database2.PackingList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateListAndCopyTemplateAction internal constructor(
    private val viewModel: TemplatesViewModel,
    private val templateListId: Int,
    private val newListName: String) {

    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            // get items and quantities for template
            val combinedTemplateItems = viewModel.bagDao.getItemsForTemplate(templateListId)
            if (combinedTemplateItems.isEmpty()) {
                viewModel.loadingFlag.postValue(true)
            } else {
                val newPackingList = PackingList(0, newListName, null, null, null, null, false)
                // The Long id returned by insert is narrowed to Int for the join rows.
                val newListId = viewModel.packingListDao.insert(newPackingList).toInt()
                for (item in combinedTemplateItems) {
                    val itemListJoin = ItemListJoin(
                        item.itemId,
                        newListId,
                        item.itemQuantity,
                        item.bagId,false)
                    viewModel.itemDao.insertJoin(itemListJoin)
                }
                // update the repository
                viewModel.repository.insertCurrentList(newListId)
                viewModel.repository.listCreated.postValue(true)
                viewModel.addingFlag.postValue(true)
            }
        }
    }
}

/*
 * Copies a template into a new packing list on the IO dispatcher. It reads the template's items,
 * inserts the new list, then adds one join row per item with the item id, quantity and bag id.
 * Last, it stores the new list as current and posts two true flags that observers can react to.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.ItemListJoin
import app.meldazo.database2.PackingList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extracted from [TemplateContainerViewModel].createListAndCopyTemplate()
 */
suspend fun TemplateContainerViewModel.CreateListAndCopyTemplateCoroutine(templateIdToCopyFrom: Int, newListName: String) {
    withContext(Dispatchers.IO) {
        val templateItems = templateItemDao.getItemsForTemplate(templateIdToCopyFrom)
        // An empty template creates no list and posts no flags.
        if (templateItems.isNotEmpty()) {
            val newList = PackingList(0, newListName, null, null, null, null, false)
            // insert returns the new row id as a Long, which is narrowed to Int for the join rows.
            val newListId = packingListDao.insert(newList).toInt()

            for (templateItem in templateItems) {
                val itemListJoin = ItemListJoin(
                    templateItem.itemId,
                    newListId,
                    templateItem.itemQuantity
                ,
                    templateItem.bagId,
                    false
                )
                packingListItemDao.insertJoin(itemListJoin)
            }
            repository.insertCurrentList(newListId)
            repository.listCreated.postValue(true)
            templateIdHolder.postValue(true)
        }
    }
}

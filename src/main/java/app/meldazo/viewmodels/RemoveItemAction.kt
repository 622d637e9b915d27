/*
 * Removes the edited item from its template on the IO dispatcher. An item excluded from inventory
 * that is in no list and no other template is deleted with its stored image. Otherwise only its
 * link to this template is dropped. Either way savingLive is posted true.
 */
package app.meldazo.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveItemAction(private val viewModel: TemplateItemEditorViewModel) {
    suspend fun removeItem(){
        withContext(Dispatchers.IO){
            val itemId=viewModel.itemId
            if(viewModel.itemDao.isExcludedFromInventory(itemId)){
                val inAnyList=viewModel.extraDao.isItemInAnyList(itemId)
                val inOtherTemplates=viewModel.checkpointDao.isItemUsedInOtherTemplates(itemId,viewModel.templateId)
                //an item that only exists for this template is deleted entirely
                if(!inAnyList && !inOtherTemplates){
                    // The image path is read before the row is deleted, since it comes from that
                    // row.
                    app.meldazo.attrs.AppUtils.deleteStoredImage(viewModel.itemDao.getItemImage(itemId))
                    viewModel.itemDao.deleteById(itemId)
                    viewModel.savingLive.postValue(true)
                    return@withContext
                }
            }
            //delete the ItemTemplateJoin relation
            viewModel.checkpointDao.deleteByItemAndTemplate(itemId,viewModel.templateId)
            viewModel.savingLive.postValue(true)
        }
    }
}

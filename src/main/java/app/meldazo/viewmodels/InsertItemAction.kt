package app.meldazo.viewmodels

import app.meldazo.database2.ItemTemplateJoin
import app.meldazo.database2.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertItemAction(private val viewModel: TemplateItemEditorViewModel) {
    suspend fun insertItem(){
        withContext(Dispatchers.IO){
            //inserts the item, links it to the template and reports the new item id
            val itemId = viewModel.itemDao.insertItem(ListItem(0,viewModel.titleLive.value.toString().trim(),viewModel.categoryId.value!!.toInt(),viewModel.bagIdLive.value,viewModel.sortLive.value,viewModel.imagePath.value, viewModel.excludeFromInventory.value ?: false)).toInt()
            // The link needs the id returned by the item insert, so it must come second; quantity
            // and bagId must be set.
            viewModel.checkpointDao.insert(ItemTemplateJoin(itemId,viewModel.templateId,viewModel.quantity.value!!.toInt(),viewModel.bagId.value!!.toInt()))
            // savedItemId carries the new item id.
            viewModel.savedItemId.postValue(itemId)
        }
    }
}

/*
 * Saves the item editor's state on the IO dispatcher. It deletes the old stored image when the
 * path changed, rewrites the item row and its template join, then posts the item id to savedItemId
 * to signal the save.
 */
package app.meldazo.viewmodels

import app.meldazo.attrs.AppUtils
import app.meldazo.database2.ListItem
import app.meldazo.database2.ItemTemplateJoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateItemJob(private val viewModel: TemplateItemEditorViewModel) {
    suspend fun update() {
        withContext(Dispatchers.IO) {
            val oldImagePath = viewModel.selectedImage?.itemImage
            if (oldImagePath != viewModel.imagePath.value) {
                AppUtils.deleteStoredImage(oldImagePath)
            }
            viewModel.itemDao.updateItem(ListItem(
                viewModel.itemId,
                viewModel.titleLive.value.toString().trim(),
                viewModel.categoryId.value!!,
                viewModel.bagIdLive.value,
                viewModel.sortLive.value,
                viewModel.imagePath.value,
                viewModel.excludeFromInventory.value ?: false
            ))
            // Quantity and bagId must be set; a null here throws after the item row is already
            // updated, and savedItemId is then not posted.
            viewModel.checkpointDao.update(ItemTemplateJoin(viewModel.itemId, viewModel.templateId, viewModel.quantity.value!!, viewModel.bagId.value!!))
            viewModel.savedItemId.postValue(viewModel.itemId)
        }
    }
}

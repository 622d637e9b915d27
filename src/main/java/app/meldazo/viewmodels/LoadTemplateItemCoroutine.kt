/*
 * Loads one item of a template on the IO dispatcher, pushes its fields into the editor view
 * model's LiveData values and setters, then keeps the item itself in selectedImage.
 */
package app.meldazo.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTemplateItemCoroutine(private val viewModel: TemplateItemEditorViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // If no item matches the template and item ids, every posted value and setter argument
            // below is null.
            val selectedItem =  viewModel.checkpointDao.getItemOnTemplate(viewModel.templateId, viewModel.itemId)
            viewModel.titleLive.postValue(selectedItem?.itemName)
            viewModel.setCategory(selectedItem?.itemCategory)
            viewModel.stepLive.postValue(selectedItem?.itemQuantity)
            viewModel.bagIdLive.postValue(selectedItem?.itemWeight)
            viewModel.imagePath.postValue(selectedItem?.itemImage)
            viewModel.sortLive.postValue(selectedItem?.itemNote)
            viewModel.setBag(selectedItem?.bagId)
            viewModel.loadingLive.postValue(selectedItem?.excludeFromInventory)
            viewModel.selectedImage = selectedItem
        }
    }

    suspend fun run() = invoke()
}

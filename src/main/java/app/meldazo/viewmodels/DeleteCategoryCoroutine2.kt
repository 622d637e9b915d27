/*
 * Deletes the template identified by the view model's templateId on the IO dispatcher, but only
 * when itemDao reports no items for it, and reports which branch ran through one of two LiveData
 * flags.
 */
package app.meldazo.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteCategoryCoroutine2(private val viewModel: CategoryEditorViewModel) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            // Only delete the category when no items still reference it
            if (!viewModel.itemDao.itemsExist(viewModel.templateId)) {
                viewModel.templateDao.deleteById(viewModel.templateId)
                // postValue is required here because this block runs on an IO thread, not the main
                // thread.
                viewModel.itemsLiveData.postValue(true)
            } else {
                viewModel.loadingLiveData.postValue(true)
            }
        }
    }
}

/*
 * Writes the category being edited to the database. It updates when the view model carries a
 * templateId and inserts otherwise, then posts the resulting id to bagsLiveData.
 */
package app.meldazo.viewmodels

import app.meldazo.database2.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCategoryRunner(
    private val viewModel: CategoryEditorViewModel
) {
    suspend fun saveCategory() {
        return withContext(Dispatchers.IO) {
            val templateId: Int? = viewModel.templateId
            // Name and colour must both be set already, because the !! operators throw
            // NullPointerException on the IO thread if either LiveData is empty.
            val categoryName: String = viewModel.nameLiveData.value!!
            val categoryColour: String = viewModel.colourLiveData.value!!
            if (templateId != null) {
                // the categoryId is used in finding which category to update.
                val category = Category(
                    templateId,
                    categoryName,
                    categoryColour
                )
                viewModel.templateDao.update(category)
                viewModel.bagsLiveData.postValue(category.categoryId)
            } else {
                // a categoryId of 0 means a new category is being inserted
                val category = Category(
                    0,
                    categoryName,
                    categoryColour
                )
                // insert returns the row id as a Long, and toInt keeps only its low 32 bits for
                // ids beyond the Int range.
                val newCategoryId: Int = viewModel.templateDao.insert(category).toInt()
                viewModel.repository.checkReturningCategoryOffline(
                    newCategoryId
                )
                viewModel.bagsLiveData.postValue(newCategoryId)
            }
        }
    }
}

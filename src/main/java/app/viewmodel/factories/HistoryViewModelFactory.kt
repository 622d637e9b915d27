/*
 * Gives ViewModelProvider a CategoryEditorViewModel for the category id fixed at construction, and
 * refuses any other requested class.
 */
package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.CategoryEditorViewModel

/** Makes the CategoryEditorViewModel (the category editor; a null id adds a category). */
class HistoryViewModelFactory(private val categoryId: Int?, private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The test passes for CategoryEditorViewModel and its supertypes, such as ViewModel. The
        // id is handed over as it is, null included.
        if (modelClass.isAssignableFrom(CategoryEditorViewModel::class.java)) return CategoryEditorViewModel(categoryId, application) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

/*
 * Gives ViewModelProvider a ListEditorViewModel for the list id fixed at construction, and refuses
 * any other requested class.
 */
package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.ListEditorViewModel

/** Makes the list editor's view model for one list (-1: a new list). */
class ReaderViewModelFactory(private val listId: Int, private val application: Application) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for ListEditorViewModel and its supertypes, such as ViewModel.
        // The id, -1 included, goes through unchanged.
        if (modelClass.isAssignableFrom(ListEditorViewModel::class.java)) {
            return ListEditorViewModel(listId, application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.ItemListViewModel

/** Makes the view model of one tab of the list screen, for its category (or bag) id. */
class NotesViewModelFactory(private val categoryId: Int, private val application: Application) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ItemListViewModel::class.java)) {
            return ItemListViewModel(categoryId, application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.ItemEditorViewModel

/** Makes the item editor's view model for a list (-1: an inventory item) and an item (-1: a new item). */
class DownloadViewModelFactory(
    private val listId: Int,
    private val itemId: Int,
    private val application: Application
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ItemEditorViewModel::class.java)) {
            return ItemEditorViewModel(listId, itemId, application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

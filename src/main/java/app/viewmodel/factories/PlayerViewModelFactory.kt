package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.InventoryItemListViewModel

/** Makes the view model of one inventory tab, for its category id and whether items go to a list. */
class PlayerViewModelFactory(
    private val categoryId: Int, private val addingToList: Boolean, private val application: Application
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(InventoryItemListViewModel::class.java)) {
            return InventoryItemListViewModel(categoryId, addingToList, application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

/*
 * Gives ViewModelProvider a new InventoryContainerViewModel built with the Application, and
 * refuses any other requested class.
 */
package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.InventoryContainerViewModel

/** Builds the inventory screen's InventoryContainerViewModel for InventoryContainerFragment. */
class FavoritesViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for InventoryContainerViewModel and its supertypes, such as
        // ViewModel, so the unchecked cast below holds.
        if (modelClass.isAssignableFrom(InventoryContainerViewModel::class.java)) {
            return InventoryContainerViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

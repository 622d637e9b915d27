/*
 * Gives ViewModelProvider a new InventoryTemplateContainerViewModel built with the Application,
 * and refuses any other requested class.
 */
package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.InventoryTemplateContainerViewModel

/** Builds InventoryTemplateContainerViewModel for InventoryTemplateContainerFragment. */
class LoginViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for InventoryTemplateContainerViewModel and its supertypes, such
        // as ViewModel, so the unchecked cast below holds.
        if (modelClass.isAssignableFrom(InventoryTemplateContainerViewModel::class.java)) {
            return InventoryTemplateContainerViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

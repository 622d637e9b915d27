/*
 * Gives ViewModelProvider a new PackingListViewModel built with the Application, and refuses any
 * other requested class.
 */
package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.PackingListViewModel

/** Makes the PackingListViewModel (the categories screen). */
class SettingsViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for PackingListViewModel and its supertypes, such as ViewModel, so the unchecked
        // cast below holds.
        if (modelClass.isAssignableFrom(PackingListViewModel::class.java)) return PackingListViewModel(application) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

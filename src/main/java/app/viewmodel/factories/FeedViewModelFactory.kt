/*
 * Lets ViewModelProvider build a SettingsViewModel that holds the Application.
 */
package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.SettingsViewModel

/** Builds SettingsFragment's SettingsViewModel with the Application. */
class FeedViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked, so callers must request SettingsViewModel or a supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SettingsViewModel(application) as T
}

/*
 * Lets ViewModelProvider build a MainViewModel that holds the Application.
 */
package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.MainViewModel

/** Builds MainFragment's MainViewModel with the Application. */
class SyncViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked, so callers must request MainViewModel or a supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(application) as T
}

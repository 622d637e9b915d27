/*
 * Lets ViewModelProvider build a MainActivityViewModel that holds the Application.
 */
package app.meldazo.viewmodels.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.MainActivityViewModel

/** Builds MainActivity's MainActivityViewModel with the Application. */
class MainActivityViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked and the cast to T is unchecked, so callers must request
     * MainActivityViewModel or a supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MainActivityViewModel(application) as T
}

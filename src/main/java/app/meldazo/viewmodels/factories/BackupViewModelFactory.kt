/*
 * Lets ViewModelProvider build a BackupViewModel that holds the Application.
 */
package app.meldazo.viewmodels.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.BackupViewModel

/** Builds BackupFragment's BackupViewModel with the Application. */
class BackupViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked and the cast to T is unchecked, so callers must request
     * BackupViewModel or a supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BackupViewModel(application) as T
}

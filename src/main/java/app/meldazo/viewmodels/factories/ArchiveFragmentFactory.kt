/*
 * Gives ViewModelProvider an ArchiveViewModel built with the Application, a new one on each create
 * call.
 */
package app.meldazo.viewmodels.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.ArchiveViewModel

/** Makes the archive screen's view model. */
class ArchiveFragmentFactory(private val application: Application) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for ArchiveViewModel and its supertypes, such as ViewModel, so the unchecked cast
        // below holds; any other class ends in the exception.
        if (modelClass.isAssignableFrom(ArchiveViewModel::class.java)) {
            return ArchiveViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

/*
 * Gives ViewModelProvider a new BagsViewModel built with the Application, and refuses any other
 * requested class.
 */
package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.BagsViewModel

/** Makes the BagsViewModel (the bags screen). */
class ProfileViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for BagsViewModel and its supertypes, such as ViewModel, so the unchecked cast
        // holds.
        if (modelClass.isAssignableFrom(BagsViewModel::class.java)) return BagsViewModel(application) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

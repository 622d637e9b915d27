/*
 * Gives ViewModelProvider a new ListSummaryViewModel built with the Application, and refuses any
 * other requested class.
 */
package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.ListSummaryViewModel

/** Builds the list summary's ListSummaryViewModel for ListSummaryFragment. */
class CartViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for ListSummaryViewModel and its supertypes, such as ViewModel,
        // so the unchecked cast below holds.
        if (modelClass.isAssignableFrom(ListSummaryViewModel::class.java)) {
            return ListSummaryViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

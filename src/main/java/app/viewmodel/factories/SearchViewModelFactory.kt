/*
 * Gives ViewModelProvider a BagEditorViewModel for the bag id fixed at construction, and refuses
 * any other requested class.
 */
package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.BagEditorViewModel

/** Makes the BagEditorViewModel (the bag editor; a null id adds a bag). */
class SearchViewModelFactory(private val bagId: Int?, private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for BagEditorViewModel and its supertypes, such as ViewModel. The id goes through
        // unchanged, null included.
        if (modelClass.isAssignableFrom(BagEditorViewModel::class.java)) return BagEditorViewModel(bagId, application) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

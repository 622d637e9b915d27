package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.BagItemsViewModel

/** Makes the view model of one tab of the inventory opened from a template, for its category id. */
class UploadViewModelFactory(private val categoryId: Int, private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BagItemsViewModel::class.java)) {
            return BagItemsViewModel(categoryId, application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.PackingListViewModel2

/** Makes the view model of one template tab (a category, or a bag in bag view). */
class AlarmViewModelFactory(private val categoryId: Int, private val application: Application) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PackingListViewModel2(categoryId, application) as T
}

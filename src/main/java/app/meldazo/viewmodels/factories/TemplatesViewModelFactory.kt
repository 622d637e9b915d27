package app.meldazo.viewmodels.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.TemplatesViewModel

/** Makes the templates screen's view model; withoutList (no target list) picks which of its two template queries it runs. */
class TemplatesViewModelFactory(private val withoutList: Boolean, private val application: Application) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TemplatesViewModel(withoutList, application) as T
}

/*
 * Lets ViewModelProvider build a TemplateContainerViewModel that holds the Application.
 */
package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.TemplateContainerViewModel

/** Makes the template screen's view model. */
class MapViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked, so callers must request TemplateContainerViewModel or a supertype
     * of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TemplateContainerViewModel(application) as T
}

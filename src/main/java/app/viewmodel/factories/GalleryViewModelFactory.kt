package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.TemplateEditorViewModel

/** Makes the template editor's view model for one template id (-1 for a new template). */
class GalleryViewModelFactory(private val templateId: Int, private val application: Application) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TemplateEditorViewModel(templateId, application) as T
}

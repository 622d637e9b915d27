package app.viewmodel.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.meldazo.viewmodels.TemplateItemEditorViewModel

/** Makes the template item editor's view model for a template and an item (-1: a new item). */
class TimerViewModelFactory(
    private val templateId: Int,
    private val itemId: Int,
    private val application: Application
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TemplateItemEditorViewModel::class.java)) {
            return TemplateItemEditorViewModel(templateId, itemId, application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

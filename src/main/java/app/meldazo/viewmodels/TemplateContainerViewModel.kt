package app.meldazo.viewmodels

import android.app.Application
import android.content.Context
import app.meldazo.database2.Template
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The template screen's view model: [ItemTemplateViewModel] with the template's name and total
 * weight under the names TemplateContainerFragment reads, and making a list from the template.
 */
class TemplateContainerViewModel(application: Application) : ItemTemplateViewModel(application) {

    /** ItemTemplateViewModel keeps the selected template's name in templateItemCount. */
    @JvmField val templateName: LiveData<String> = templateItemCount

    /** Total weight in grams of the selected template's items; null while none is selected. */
    @JvmField val templateWeight: LiveData<Int?> = Transformations.switchMap(selectedTemplate) { template ->
        if (template == null) MutableLiveData<Int?>(null) else templateItemDao.getTotalWeightLive(template.templateId)
    }

    /** A new list named newListName with the template's items; templateIdHolder then turns true. */
    fun createListAndCopyTemplate(templateId: Int, newListName: String) {
        viewModelScope.launch { CreateListAndCopyTemplateCoroutine(templateId, newListName) }
    }
    /** The application context, for the export texts and files. */
    @JvmField val context: Context = appContext

    /** Writes the selected template as a TSV file; tsvUriHolder then holds its path. */
    fun exportList(useImperialUnits: Boolean, useDecimalPounds: Boolean) = exportListAsTSV(useImperialUnits, useDecimalPounds)

    /** Builds the selected template as plain text; exportStatusHolder then holds it. */
    suspend fun shareTemplateAsPlainText(useImperialUnits: Boolean, useDecimalPounds: Boolean) =
        ShareTemplateAsPlainTextRunner(this, useImperialUnits, useDecimalPounds).shareTemplateAsPlainText()

    fun createPlainTextInBag(template: Template, showWeight: Boolean, useLbs: Boolean) =
        CreatePlainTextInBagCoroutine(template, showWeight, useLbs)

    fun createPlainTextShare(template: Template, showWeight: Boolean, useLbs: Boolean) =
        createPlainTextInCategoryView(template, showWeight, useLbs)

    /** The bag-view TSV export, run on the calling (IO) thread as exportListAsTSV calls it. */
    fun createTsvFile(template: Template, imperial: Boolean, decimalUnits: Boolean) {
        CreateTsvFileLambda(this, template, imperial, decimalUnits, null).invokeSuspend(Unit)
    }

    /** The category-view TSV export, run on the calling (IO) thread as exportListAsTSV calls it. */
    fun tsvExportTask2(template: Template, imperial: Boolean, decimalUnits: Boolean) {
        TsvExportTask2(this, template, imperial, decimalUnits, null).invokeSuspend(Unit)
    }
}

/*
 * Off the main thread, on the view model's scope, looks up the selected template and passes it to
 * one of two TSV export routines, chosen by the item info's bagView flag.
 */
package app.meldazo.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun TemplateContainerViewModel.exportListAsTSV(withHeaders: Boolean, withNotes: Boolean){
    viewModelScope.launch {
        withContext (Dispatchers.IO){
            val selectedList = selectedTemplate.value?.templateId
            selectedList?.let {
                val category = templateDao.findTemplate(it)
                category?.let {
                    // A missing item info counts as not bag view, so it goes to tsvExportTask2; a
                    // missing template id or template ends with no export.
                    val isBag = selectedItemInfo.value?.bagView ?: false
                    when (isBag) {
                        true -> createTsvFile(category, withHeaders, withNotes)
                        false -> tsvExportTask2(category, withHeaders, withNotes)
                    }
                }
            }
        }
    }
}

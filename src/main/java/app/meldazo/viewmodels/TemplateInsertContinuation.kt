/*
 * Creates a new template from the editor's name, description and image on the IO dispatcher, makes
 * it the current template, then posts its id to colorData.
 */
package app.meldazo.viewmodels

import app.meldazo.attrs.AppUtils
import app.meldazo.database2.InsertCurrentTemplateCoroutine
import app.meldazo.database2.Template
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Inserts a template and sets the current template to that new template.
 *
 * @see InsertCurrentTemplateCoroutine
 */
internal suspend fun TemplateEditorViewModel.TemplateInsertContinuation()
{
    Timber.v("Inserting template")
    withContext(Dispatchers.IO)
    {
        val newTemplate = Template(0, nameData.value.toString().trim(),
            descriptionData.value,
            AppUtils.trimToNull(imageData.value))
        val newTemplateId = templateDao.insertTemplate(newTemplate).toInt()
        // join waits for the settings write, so the id is posted only after the new template is
        // current.
        appSettings.insertCurrentTemplate(newTemplateId).join()
        colorData.postValue(newTemplateId)
    }
}

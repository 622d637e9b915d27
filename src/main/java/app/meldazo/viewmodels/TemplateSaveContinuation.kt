package app.meldazo.viewmodels

import app.meldazo.attrs.AppUtils
import app.meldazo.database2.InsertCurrentTemplateCoroutine
import app.meldazo.database2.Template
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Updates a template and sets the template to the current template.
 *
 * @see updateTemplate
 * @see InsertCurrentTemplateCoroutine
 */
internal suspend fun TemplateEditorViewModel.TemplateSaveContinuation() {
    Timber.v("Updating template")
    withContext(Dispatchers.IO) {
        // Compare before the update, so the old image file is deleted whenever the image changed,
        // including when it was cleared.
        if (template?.image != imageData.value) {
            // The user changed the image so we must delete the old one
            AppUtils.deleteStoredImage(template?.image)
        }
        val newTemplate = Template(templateId, nameData.value.toString().trim(),
            descriptionData.value, AppUtils.trimToNull(imageData.value))
        templateDao.updateTemplate(newTemplate)
        // Runs after the update, so the row being made current already holds the new values.
        appSettings.insertCurrentTemplate(templateId).join()
        // postValue because this runs on an IO thread, not the main thread.
        colorData.postValue(templateId)
    }
}

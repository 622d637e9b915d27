package app.meldazo.viewmodels

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.meldazo.R
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.RoomRepository
import app.meldazo.database2.Template
import app.meldazo.database2.TemplateDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.util.UUID

/**
 * [TemplateEditorViewModel] stores metadata relating to a [Template] in MutableLiveData variables,
 * which are used during creation or modification of a new [Template].
 */
class TemplateEditorViewModel(val templateId: Int, application: Application) :
    AndroidViewModel(application) {
    private val database: PackingListDatabase = PackingListDatabase.getInstance(application)
    val appSettings: RoomRepository = RoomRepository.getInstance(application)
    val templateDao: TemplateDao = database.joinDao() as TemplateDao
    val context = getApplication<Application>().applicationContext

    // MutableLiveData holders for the current data set for the Template being edited.
    @JvmField val nameData = MutableLiveData<String?>()
    @JvmField val descriptionData = MutableLiveData<String?>()
    val imageData = MutableLiveData<String?>()
    val colorData = MutableLiveData<Int?>()

    // Populated during editing.
    var template: Template? = null

    // Set when an existing Template is loaded for editing.
    var isEditing = false

    init {
        // -1 marks a new Template. Nothing is loaded, isEditing stays false and the LiveData stays
        // empty.
        if (templateId != -1) {
            isEditing = true
            viewModelScope.launch {

                /**
                 * launch{} defaults to the Dispatchers.Main dispatcher, so we should wrap database use in
                 * the Dispatchers.IO dispatcher
                 */
                withContext(Dispatchers.IO) {
                    // findTemplate may return null. The fields then receive null and template
                    // stays null.
                    val loadedTemplate = templateDao.findTemplate(templateId)
                    nameData.postValue(loadedTemplate?.templateName)
                    descriptionData.postValue(loadedTemplate?.templateDescription)
                    imageData.postValue(loadedTemplate?.image)
                    template = loadedTemplate
                }
            }
        }
    }

    /**
     * deleteOldImage() removes old backdrop image from storage if the user has changed the image, preserving
     * the item in storage if the image has not been changed.
     */
    fun deleteOldImage() {

        // Default images are not stored or deleted.
        if (!imageData.value.toString().contains("placeholder")) {
            val oldImagePath = imageData.value?.let { Uri.parse(it).path }
            // Only a path that differs from the saved template image is deleted. With no loaded
            // template, any non-null path qualifies.
            if (oldImagePath != template?.image && oldImagePath != null) {
                oldImagePath?.let { File(it).delete() }
                // The result of delete() is not checked, so this line is logged either way.
                Timber.v("Stored image deleted")
                // Assigning value directly must happen on the main thread, so call this method
                // from there.
                imageData.value = null
            }
        }
    }

    /** Inserts a new template and makes it current; colorData then reports its id. */
    fun insertTemplate() {
        viewModelScope.launch { TemplateInsertContinuation() }
    }

    /** Saves the loaded template's changes and makes it current; colorData then reports its id. */
    fun editTemplate() {
        viewModelScope.launch { TemplateSaveContinuation() }
    }

    fun deleteThisTemplate() {
        appSettings.deleteTemplate(templateId)
    }

    /** Copies a picked image to a new file under filesDir/images, which becomes imageData. */
    fun saveImage(uri: Uri?) {
        if (uri == null) return
        deleteOldImage()
        val folder = File(context.filesDir, "images")
        if (!folder.exists()) folder.mkdir()
        val file = File(folder, String.format(context.getString(R.string.image_filename), UUID.randomUUID().toString()))
        viewModelScope.launch { saveImage(uri, file) }
    }
}

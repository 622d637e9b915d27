package app.meldazo.viewmodels

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.PackingList
import app.meldazo.database2.RoomRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.util.Calendar

/**
 * ViewModel used to create or edit a packing list. A [listId] of -1 means a new list.
 */
class ListEditorViewModel(
    val listId: Int,
    application: Application
) : AndroidViewModel(application) {

    val context: Context = getApplication<Application>().applicationContext
    private val database = PackingListDatabase.getInstance(application)
    val settingsRepository = RoomRepository.getInstance(application)
    val packingListDao = database.settingsDao()

    var originalList: PackingList? = null
    val startDate = MutableLiveData<Calendar?>()
    val endDate = MutableLiveData<Calendar?>()
    val listName = MutableLiveData<String?>()
    @JvmField val nameLive = listName
    val colour = MutableLiveData<String?>()
    val description = MutableLiveData<String?>()
    @JvmField val descriptionLive = description
    val archived = MutableLiveData<Boolean?>()

    val selectedBag = MutableLiveData<Int?>()

    var isEditing = false

    /** The id of the list once it has been saved; the editor then leaves for the list screen. */
    val savedListId = MutableLiveData<Int>()

    init {
        if (listId != -1) {
            isEditing = true
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // A missing list posts null to every field. postValue is used because this
                    // runs off the main thread.
                    val pl = packingListDao.getPackingList(listId)
                    listName.postValue(pl?.listName)
                    startDate.postValue(pl?.startDate)
                    endDate.postValue(pl?.endDate)
                    colour.postValue(pl?.description)
                    description.postValue(pl?.colour)
                    archived.postValue(pl?.archived)
                    // deleteStaleImage compares against this, which stays null until here.
                    originalList = pl
                }
            }
        }
    }

    fun deleteStaleImage() {
        // On a null image, toString() gives "null", which has no "placeholder", so the
        // checks below still run.
        if (colour.value.toString().contains("placeholder")) return
        val imageUri = colour.value?.let { Uri.parse(it) }
        val imagePath = imageUri?.path
        if (imagePath != originalList?.description && imagePath != null) {
            val staleFile = File(imagePath)
            staleFile.delete()
            Timber.d("Stored image deleted")
            // Cleared even if delete() returned false.
            colour.value = null
        }
    }

    /** Copies a picked image into the app's files; the copy becomes the list's image. */
    fun saveImage(imageUri: Uri?) {
        if (imageUri == null) return
        deleteStaleImage()
        val imageFile = File(context.filesDir, "list_image_${System.currentTimeMillis()}.jpg")
        viewModelScope.launch { SaveImageAction(this@ListEditorViewModel, imageUri, imageFile).invoke() }
    }

    fun deleteList(listId: Int) = settingsRepository.deleteList(listId)

    fun clearDate() {
        if (endDate.value != null) {
            // Only endDate is reset, and only when it is set. The value becomes a Calendar with
            // all fields cleared, not null.
            val cal = Calendar.getInstance()
            cal.clear()
            endDate.value = cal
        }
    }
}

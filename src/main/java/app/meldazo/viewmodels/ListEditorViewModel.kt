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
    private val listId: Int,
    application: Application
) : AndroidViewModel(application) {

    private val appContext: Context = getApplication<Application>().applicationContext
    private val database = PackingListDatabase.getInstance(application)
    private val repository = RoomRepository.getInstance(application)
    private val settingsDao = database.settingsDao()

    var packingList: PackingList? = null
    val startDate = MutableLiveData<Calendar?>()
    val endDate = MutableLiveData<Calendar?>()
    val listName = MutableLiveData<String?>()
    val colour = MutableLiveData<String?>()
    val description = MutableLiveData<String?>()
    val archived = MutableLiveData<Boolean?>()

    val selectedBag = MutableLiveData<Int?>()

    private var isExistingList = false

    init {
        if (listId != -1) {
            isExistingList = true
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // A missing list posts null to every field. postValue is used because this
                    // runs off the main thread.
                    val pl = settingsDao.getPackingList(listId)
                    listName.postValue(pl?.listName)
                    startDate.postValue(pl?.startDate)
                    endDate.postValue(pl?.endDate)
                    colour.postValue(pl?.colour)
                    description.postValue(pl?.description)
                    archived.postValue(pl?.archived)
                    // deleteStaleImage compares against this, which stays null until here.
                    packingList = pl
                }
            }
        }
    }

    fun deleteStaleImage() {
        // On a null description, toString() gives "null", which has no "placeholder", so the
        // checks below still run.
        if (description.value.toString().contains("placeholder")) return
        val imageUri = description.value?.let { Uri.parse(it) }
        val imagePath = imageUri?.path
        if (imagePath != packingList?.description && imagePath != null) {
            val staleFile = File(imagePath)
            staleFile.delete()
            Timber.d("Stored image deleted")
            // Cleared even if delete() returned false.
            description.value = null
        }
    }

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

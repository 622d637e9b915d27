package app.meldazo.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.ItemForInventory
import app.meldazo.database2.RoomRepository

/**
 * number and flag are accepted but not read in this class.
 */
class InventoryItemListViewModel(number: Int, flag: Boolean, application: Application): AndroidViewModel(application) {

    private val database = PackingListDatabase.getInstance(application)
    val repository = RoomRepository.getInstance(application)
    val itemDao = database.bagDao
    val listDao = database.categoryDao
    val templateDao = database.templateDao
    val summaryOptionTrigger = MutableLiveData<Boolean>()

    val currentListLiveData = repository.currentList
    val listSummaryLiveData = repository.sortByWeight
    /**
     * Cast to read-only LiveData; writes go through the repository.
     */
    val listIdLiveData = repository.bagForAddingItems as LiveData<Int>

    // Setup SwitchMap to handle changes in current list and list id
    val filteredItemsLiveData: LiveData<List<ItemForInventory>> =
        Transformations.switchMap(currentListLiveData) { currentList ->
            Transformations.switchMap(listIdLiveData, CategoryItemsSwitchMapper(this, currentList))
        }
}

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
 * One inventory tab: the items of a category, with their place on the current list when adding.
 */
class InventoryItemListViewModel(val categoryId: Int, val addingToList: Boolean, application: Application): AndroidViewModel(application) {

    private val database = PackingListDatabase.getInstance(application)
    val repository = RoomRepository.getInstance(application)
    val itemDao = repository.listItemDao
    val listDao = repository.itemDao
    val templateDao = repository.joinDao
    @JvmField val summaryOptionTrigger = MutableLiveData<Boolean>()
    /** The category of the item last opened from this tab. */
    @JvmField val currentCategoryId = MutableLiveData<Int>()

    val currentListLiveData = repository.currentList
    val listSummaryLiveData = repository.sortByWeight
    /**
     * Cast to read-only LiveData; writes go through the repository.
     */
    val listIdLiveData = repository.bagForAddingItems as LiveData<Int>

    // Setup SwitchMap to handle changes in current list and list id
    @JvmField val filteredItemsLiveData: LiveData<List<ItemForInventory>> =
        Transformations.switchMap(currentListLiveData) { currentList ->
            Transformations.switchMap(listIdLiveData, CategoryItemsSwitchMapper(this, currentList))
        }
}

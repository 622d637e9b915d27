package app.meldazo.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.Bag
import app.meldazo.database2.RoomRepository
import app.meldazo.database2.getBagNameLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks which bag new items go to when the screen opens, preferring a stored selection over the
 * first bag, and none when there are no bags.
 */
class InventoryTemplateContainerViewModel(application: Application)
    : AndroidViewModel(application) {

    private val database = PackingListDatabase.getInstance(application)
    private val appRepository = RoomRepository.getInstance(application)
    @JvmField val repository = appRepository
    val inventoryState = InventoryState(appRepository)
    private val itemDao = database.packingListDao()
    private val bagDao = database.itemDao()
    private val selectionDao = database.selectionDao()

    val currentTrip = appRepository.selectedCategory
    val selectedTripId = appRepository.bagForAddingItems as LiveData<Int>
    val selectedTripIdSource = appRepository.newBagId
    val currentItems = itemDao.getCategoriesInUseLive()

    val bags: LiveData<List<Bag>>
    @JvmField val selectedBagLabel: LiveData<String?> = Transformations.switchMap(selectedTripId) { id ->
        if (id == null) {
            MutableLiveData<String?>(null)
        } else {
            bagDao.getBagNameLiveData(id)
        }
    }

    init {
        bags = bagDao.getAllBagsLiveData()
        // The DAO reads below block, so they run on the IO dispatcher and not the main thread.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val selectedTrip = selectionDao.getSelectedBag()
                if (selectedTrip != null) {
                    appRepository.setBagForAddingItems(selectedTrip.bagId)
                } else {
                    // Default to the first bag if no explicit selection exists.
                    val firstTrip = bagDao.getAllBags().firstOrNull()
                    if (firstTrip != null) {
                        appRepository.setBagForAddingItems(firstTrip.id)
                    } else {
                        // With no bags none is chosen (null), so the item lists still show.
                        appRepository.setBagForAddingItems(null)
                    }
                }
            }
        }
    }
}

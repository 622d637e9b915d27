package app.meldazo.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.Bag
import app.meldazo.database2.Category
import app.meldazo.database2.RoomRepository
import app.meldazo.database2.SelectedCategory
import app.meldazo.database2.SortByWeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel exposing the selected category, the sort order, the bag used for adding items,
 * the categories, the bags and the name of the selected bag.
 */
class InventoryContainerViewModel(application: Application) : AndroidViewModel(application) {

    private val database = PackingListDatabase.getInstance(application)
    val repository = RoomRepository.getInstance(application)
    private val packingListDao = database.packingListDao()
    private val bagDao = database.itemDao()
    private val selectionDao = database.selectionDao()
    private val context = getApplication<Application>().applicationContext

    val selectedCategory: LiveData<SelectedCategory?> = repository.selectedCategory
    val sortByWeight: LiveData<SortByWeight?> = repository.sortByWeight
    val bagForAddingItems: LiveData<Int> = repository.bagForAddingItems as LiveData<Int>
    val selectedBagId: MutableLiveData<Int?> = repository.newBagId

    val categories: LiveData<List<Category>> = packingListDao.categoriesInUseLive

    val bags: LiveData<List<Bag>> = bagDao.allBagsLiveData

    /**
     * A null id maps to a LiveData holding null, so bagName is cleared rather than keeping the
     * previous bag's name.
     */
    @JvmField val bagCount: LiveData<String?> = Transformations.switchMap(bagForAddingItems) { id ->
        if (id == null) MutableLiveData(null)
        else repository.bagDao.getBagName(id)
    }

    /**
     * Restores the saved bag choice on the IO dispatcher because the DAO reads block. If there is
     * no saved choice the first bag is chosen, and with no bags none is (null), so the item lists
     * that wait on bagForAddingItems still show.
     */
    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val saved = selectionDao.selectedBag
                if (saved != null) {
                    repository.setBagForAddingItems(saved.bagId)
                } else {
                    // No saved selection yet — default to the first bag.
                    val firstBag = bagDao.getAllBags().firstOrNull()
                    repository.setBagForAddingItems(firstBag?.id)
                }
            }
        }
    }

    /**
     * Every selection, including a null bagId, is followed by clearNewBag on the repository.
     */
    fun setBag(bagId: Int?) {
        repository.setBagForAddingItems(bagId)
        repository.clearNewBag()
    }
}

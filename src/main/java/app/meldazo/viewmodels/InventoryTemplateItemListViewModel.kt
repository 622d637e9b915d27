/*
 * Exposes a template's items for a bag as LiveData, re-querying the template DAO whenever the
 * repository's current template or its bag for adding items changes. The nested switchMap drops
 * the earlier inner source when the template changes, so only the newest template and bag id pair
 * feeds items.
 */
package app.meldazo.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.CurrentTemplate
import app.meldazo.database2.ItemForTemplateAndInventory
import app.meldazo.database2.RoomRepository
import app.meldazo.database2.getItemsForTemplateAndInventoryLive
import app.meldazo.database2.TemplateJoinWriter

class BagItemsViewModel(checkpointId: Int, application: Application): AndroidViewModel(application) {
    private val database = PackingListDatabase.getInstance(application)
    private val repository = RoomRepository.getInstance(application)
    private val checkpointDao = database.templateDao()
    private val currentCheckpoint: LiveData<CurrentTemplate?> = repository.currentTemplate
    private val extraItemBagId: LiveData<Int> = repository.bagForAddingItems as LiveData<Int>
    val itemTemplateDao = TemplateJoinWriter(repository.joinDao)
    val listDao = itemTemplateDao
    val selectedListLive = currentCheckpoint
    private val refreshTrigger = MutableLiveData<Boolean>()
    /**
     * Each query also gets the checkpointId given at construction; a null template is passed
     * through as it is.
     */
    @JvmField val items: LiveData<List<ItemForTemplateAndInventory>> = Transformations.switchMap(currentCheckpoint) { template ->
        Transformations.switchMap(extraItemBagId) { bagId ->
            checkpointDao.getItemsForTemplateAndInventoryLive(template, bagId, checkpointId)
        }
    }

}

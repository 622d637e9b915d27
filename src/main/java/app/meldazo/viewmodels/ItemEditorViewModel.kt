/*
 * Backs the editor for one item, which is either an inventory item (bagId -1) or an item on a
 * list. Construction starts a background load that either fills the LiveData fields from the
 * stored item or preselects a bag and category for a new one. The screen observes these LiveData
 * fields and the done flags. deleteItem, removeItem, setBag and setCategory each launch their own
 * IO coroutine and report back only through postValue. Deletion and removal choose between keeping
 * the item as excluded, unlinking it from a list, or deleting the row together with its stored
 * images.
 */
package app.meldazo.viewmodels

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.meldazo.attrs.AppUtils
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.Bag
import app.meldazo.database2.Category
import app.meldazo.database2.ClearNewCategoryAction
import app.meldazo.database2.ItemListJoin
import app.meldazo.database2.ListItem
import app.meldazo.database2.RoomRepository
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ItemEditorViewModel(
    val bagId: Int, val itemId: Int,
    application: Application
) : ItemEditorViewModel2(application) {

    /**
     * Set true only after an existing item has been read in init. It stays false for new items.
     */
    var loaded = false

    /** The list the item is on (the first argument); -1 for an item of the inventory. */
    val listId: Int get() = bagId
    /**
     * -1 marks an item that has no stored row yet.
     */
    val isExistingItem: Boolean get() = itemId != -1

    //db objects
    val context: Context = getApplication<Application>().applicationContext
    val database = PackingListDatabase.getInstance(application)
    val repository = RoomRepository.getInstance(application)
    private val itemDao = database.selectionDao()
    val itemQueries = database.categoryDao()
    @JvmField val photoDao = database.bagDao()
    private val bagAccess = database.packingListDao()
    private val categoryAccess = database.itemDao()
    @JvmField val bagDao = database.settingsDao()
    private val itemRelationDao = database.templateDao()

    //item values shown in the editor
    val categoryId = MutableLiveData<Int>()
    val weight = MutableLiveData<Int>()
    /**
     * Holds a URI string; deleteStoredImage turns it into a file path with Uri.parse.
     */
    val imagePathData = MutableLiveData<String>()
    val bagIdData = MutableLiveData<Int>()
    @JvmField val quantity = MutableLiveData<Int>()


    //item loaded by getItem
    var currentItem: ListItem? = null

    var pendingPhoto: ItemListJoin? = null

    //selected bag and category
    val selectedBag = repository.newBagId
    val selectedCategory = repository.selectedCategoryId
    val bagValue = MutableLiveData<Category>()
    val categoryValue = MutableLiveData<Bag>()
    val bagList = categoryAccess.allBagsLiveData
    val categoryList = bagAccess.allLive
    val listArchived = bagDao.observeArchived(bagId)

    val savedItemId = MutableLiveData<Int>()
    val removeDone = MutableLiveData<Boolean>()
    /**
     * Posted true on every path through deleteItem, including when the item is kept as excluded.
     */
    val deleteDone = MutableLiveData<Boolean>()
    @JvmField val dateValue = MutableLiveData<Calendar>()
    val reloadNeeded = MutableLiveData<Boolean>()

    //deletes the picked image unless it is the one already saved with the item
    fun deleteStoredImage() {
        val fileName = if (imagePathData.value != null
        ) Uri.parse(imagePathData.value).path else null
        // If the path matches the image already saved with the item, no file is deleted and only
        // the picked value is cleared. If there is no picked path but the saved image differs, the
        // method returns without changing anything.
        if (fileName != currentItem?.itemImage) {
            if (fileName == null) {
                return
            }
            File(fileName).delete()
            Timber.v("Stored image deleted")
        }
        imagePathData.value = null
    }

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The remembered selections are read before branching. Either one may be null, and
                // a fallback is used in that case.
                val startCategoryId = itemDao.selectedCategory?.categoryId
                val startBagId = itemDao.selectedBag?.bagId
                if (bagId == -1) { //item from inventory
                    if (itemId != -1) { //existing item
                        getItem()
                        loaded = true
                        return@withContext
                    }
                    // A new inventory item takes the remembered category or, failing that, the
                    // first stored one. An empty category table leaves categoryId unset.
                    if (startCategoryId != null) {
                        setCategory(startCategoryId)
                        return@withContext
                    }
                    //fall back to the first category
                    val categories = bagAccess.all
                    if(categories.isNotEmpty()){
                        setCategory(categories.first().categoryId)
                    }
                    return@withContext
                } else { //Bag item
                    // Runs for every list item, new or existing, before the bag and category are
                    // chosen or the item is read.
                    StartDateLoader(this@ItemEditorViewModel, null).invokeSuspend(Unit)
                    if (itemId == -1) { //new item
                        if (startBagId != null) {
                            setBag(startBagId)
                        } else {
                            val bags = categoryAccess.allBags
                            if(bags.isNotEmpty()){
                                setBag(bags.first().id)
                            }
                        }
                        if (startCategoryId != null) {
                            setCategory(startCategoryId)
                        } else {
                            val categories = bagAccess.all
                            if(categories.isNotEmpty()){
                                setCategory(categories.first().categoryId)
                            }
                        }
                        // Only new list items start with a quantity of 1. Inventory items get no
                        // quantity here.
                        quantity.postValue(1)
                        return@withContext
                    } else {
                        // The item is read first and the join loader runs after it, so the join
                        // data follows the item fields.
                        getItem()
                        ItemListJoinLoader(this@ItemEditorViewModel, null).invokeSuspend(Unit)
                        loaded = true
                    }
                }
            }
        }
    }

    suspend fun getItem(){
        withContext(Dispatchers.IO){
            val thisItem = itemQueries.getItem(itemId)
            nameData.postValue(thisItem?.itemName)
            // setCategory starts its own coroutine, so the category values can arrive after loaded
            // has already been set.
            setCategory(thisItem?.itemCategory)  //itemCategory just contains the ID
            weight.postValue(thisItem?.itemWeight)
            imagePathData.postValue(thisItem?.itemImage)
            descriptionData.postValue(thisItem?.itemNote)
            excludeFromInventory.postValue(thisItem?.excludeFromInventory)
            // currentItem is assigned last. Until then, deleteStoredImage compares the picked path
            // against null.
            currentItem = thisItem
        }
    }

    suspend fun updateItem() = UpdateItemCoroutine(this).run()

    fun deleteItem(exclusionReason: String?){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (itemId != -1) {
                    //item is kept but excluded from inventory
                    if (exclusionReason != null || photoDao.isItemInOtherArchivedList(itemId, bagId)) {
                        val thisItem = itemQueries.getItem(itemId)
                        if (thisItem != null) {
                            // A blank reason such as "" still takes the keep branch, but it
                            // unlinks the item from this list instead of recording the reason on
                            // the join.
                            if (exclusionReason != null && !exclusionReason.isBlank()) {
                                val thisJoin =
                                    photoDao.getJoinByListAndItem(bagId, thisItem.itemId)
                                if (thisJoin != null) {
                                    thisJoin.removed = true
                                    thisJoin.reasonForRemoval = exclusionReason
                                    photoDao.updateJoin(thisJoin)
                                }
                            } else {
                                photoDao.removeItemFromList(bagId, itemId)
                            }
                            //remove from all other lists
                            val bagsAfterDeletion = photoDao.getListIdsForItem(itemId)
                            for (thisBagId in bagsAfterDeletion) {
                                photoDao.removeItemFromList(thisBagId, itemId)
                            }
                            //remove from any template
                            itemRelationDao.deleteByItemId(itemId)
                            //save the excluded
                            thisItem.excludeFromInventory = true
                            itemQueries.updateItem(thisItem)
                        }
                        deleteDone.postValue(true)
                        return@withContext
                    }
                }
                    //item is deleted together with its images
                    AppUtils.deleteStoredImage(imagePathData.value)
                    AppUtils.deleteStoredImage(currentItem?.itemImage)
                    itemQueries.deleteById(itemId)
                    deleteDone.postValue(true)
                }
        }
    }

    fun removeItem(exclusionReason: String?){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                // Read before any change, because it decides whether an unlinked item may be
                // deleted outright.
                val excludedFromInventory = itemQueries.isExcludedFromInventory(itemId)
                val thisJoin = photoDao.getJoinByListAndItem(bagId, itemId)
                if (thisJoin != null){
                    // A non-blank reason with an existing join only marks the join as removed and
                    // keeps the link. In every other case control falls through.
                    if(exclusionReason != null && !exclusionReason.isBlank()) {
                        thisJoin.removed = true
                        thisJoin.reasonForRemoval = exclusionReason
                        photoDao.updateJoin(thisJoin)
                        removeDone.postValue(true)
                        return@withContext
                    }
                }
                    if (excludedFromInventory){
                        //removed excluded items ONLY when they are not bound to any other list or template
                        //doesnt save the reason of removal
                        val isInOthers = photoDao.isItemInOtherList(itemId, bagId)
                        //check whether any template uses the item
                        val userHoards = itemRelationDao.isItemInAnyTemplate(itemId)
                        // An excluded item is deleted along with its image only when no other list
                        // and no template refers to it.
                        if(!isInOthers && !userHoards) {
                            AppUtils.deleteStoredImage(itemQueries.getItemImage(itemId))
                            itemQueries.deleteById(itemId)
                            removeDone.postValue(true)
                            return@withContext
                        }
                    }
                    //in every other case, remove Item from list
                    photoDao.removeItemFromList(bagId, itemId)
                    removeDone.postValue(true)
                }
            }
    }

    fun setBag(integer: Int?){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                // The id is posted before the looked-up object, so observers of bagIdData may
                // briefly see a new id with the old object.
                bagIdData.postValue(integer)
                if(integer != null) {
                    categoryValue.postValue(categoryAccess.getBagById(integer))
                } else {
                    categoryValue.postValue(null)
                }
                // Runs even when integer is null, so the repository's pending new bag is cleared
                // after any selection.
                repository.clearNewBag()
            }
        }
    }

    fun setCategory(integer: Int?){
        viewModelScope.launch{
            withContext(Dispatchers.IO) {
                categoryId.postValue(integer)
                if (integer != null) {
                    // A null id posts a null object, so the two LiveData fields always reflect the
                    // same selection.
                    bagValue.postValue(bagAccess.getById(integer))
                } else {
                    bagValue.postValue(null)
                }
                // Runs after the values are posted, for null ids as well as non-null ones.
                repository.clearNewCategory()
            }
        }
    }
}

/*
 * Holds the editor state for one template item as LiveData. On creation it either loads the
 * existing item or, for a new one, preselects a bag and category and sets the step to 1. setBag
 * and setCategory post the chosen id and the looked-up entity, then clear the repository's new bag
 * or new category. The block of aliased getters and the insert, update, remove, delete and image
 * calls hand this view model to separate job classes.
 */
package app.meldazo.viewmodels

import android.app.Application
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.Bag
import app.meldazo.database2.Category
import app.meldazo.database2.ClearNewCategoryAction
import app.meldazo.database2.ItemOnTemplate
import app.meldazo.database2.RoomRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import timber.log.Timber

class TemplateItemEditorViewModel(val templateId: Int, val itemId: Int, application: Application): AndroidViewModel(application) {
    private val appContext = getApplication<Application>().applicationContext
    private val database = PackingListDatabase.getInstance(application)
    private val repository = RoomRepository.getInstance(application)
    val itemDao = database.categoryDao()
    val checkpointDao = database.templateDao() as app.meldazo.database2.ItemTemplateDao
    private val categoryDao = database.packingListDao()
    private val bagDao = database.itemDao()
    private val selectionDao = database.selectionDao()
    val extraDao = database.bagDao()
    @JvmField val titleLive = MutableLiveData<String>()
    val categoryIdLive = MutableLiveData<Int?>()
    val bagIdLive = MutableLiveData<Int?>()
    val imagePath = MutableLiveData<String?>()
    @JvmField val sortLive = MutableLiveData<String?>()
    @JvmField val loadingLive= MutableLiveData<Boolean>()
    val selectedBagIdLive = MutableLiveData<Int?>()
    val stepLive= MutableLiveData<Int>()
    val selectedCategoryLive = MutableLiveData<Category?>()
    val selectedBagLive = MutableLiveData<Bag?> ()
    val totalItemsLive = repository.selectedCategoryId
    val checkedItemsLive = repository.newBagId
    val categoriesLive = categoryDao.getAllLive ()
    val bagsLive = bagDao.getAllBagsLiveData()
    val savedItemId = MutableLiveData<Int>()
    val savingLive= MutableLiveData<Boolean>()
    val deleteLive= MutableLiveData<Boolean>()
    var selectedImage: ItemOnTemplate?=null
    /**
     * Set true only on the path that loads an existing item.
     */
    var initialized = false

    init {
       viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // An itemId of -1 marks a new item; any other value loads that item.
                if (itemId!=-1){
                    // This launch returns at once, so initialized is true before the load has
                    // finished.
                    viewModelScope.launch { LoadTemplateItemCoroutine(this@TemplateItemEditorViewModel).run() }
                    initialized = true
                }
                else{
                    // The stored selection wins; without one the first bag or category in the list
                    // is used.
                    val selectedCategoryId = selectionDao.getSelectedCategory()?.categoryId
                    val selectedBagId = selectionDao.getSelectedBag()?.bagId
                    if (selectedBagId!=null) {
                        // setBag and setCategory each launch their own coroutine and return at
                        // once, so stepLive may be posted before the bag and category lookups end.
                        setBag(selectedBagId)
                    }
                    else {
                        val bags = bagDao.getAllBags()
                        // With no stored bag and an empty bag list, no bag is set and
                        // selectedBagLive keeps its prior value.
                        if (bags.isNotEmpty()) setBag(bags.first().id)
                    }
                    if (selectedCategoryId!=null) {
                        setCategory(selectedCategoryId)
                    }
                    else{
                        val categories = categoryDao.getAll()
                        if (categories.isNotEmpty()) setCategory(categories.first().categoryId)
                    }
                    stepLive.postValue(1)
               }
            }
        }
    }

    /**
     * postValue is used because the values are set from the IO dispatcher; a null bagId posts null
     * for both id and bag.
     */
    fun setBag(bagId: Int?){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                selectedBagIdLive.postValue(bagId)
                selectedBagLive.postValue(if (bagId!=null) bagDao.getBagById(bagId) else null)
                repository.clearNewBag()
            }
         }
    }

    fun setCategory(categoryId: Int?){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                categoryIdLive.postValue(categoryId)
                // A null categoryId skips the lookup and posts null as the selected category.
                selectedCategoryLive.postValue(if (categoryId!=null) categoryDao.getById(categoryId) else null)
                repository.clearNewCategory()
            }
        }
    }

    /**
     * Deletes the file behind imagePath unless it is the loaded item's own image, then clears
     * imagePath.
     */
    fun discardStoredImage(){
        val path = imagePath.value?.toUri()?.path
        // The image of the loaded item is kept; only a newly stored one is deleted
        if (path!=selectedImage?.itemImage) {
            // Example: a path of null while the loaded item has an image returns here and leaves
            // imagePath unchanged; when both are null, imagePath is still cleared.
            if (path!=null) {
                File(path).delete()
                Timber.v("Stored image deleted")
            }
            else return
        }
        // Setting value directly means this must be called on the main thread.
        imagePath.value = null
    }

    // The names the editor, its listeners and its jobs use for the values above.
    val context: android.content.Context get() = appContext
    val bagRepository get() = repository
    /**
     * A new item's step starts at 1, set in init.
     */
    val quantity get() = stepLive
    val weight get() = bagIdLive
    val categoryId get() = categoryIdLive
    val bagId get() = selectedBagIdLive
    val excludeFromInventory get() = loadingLive
    val originalItem get() = selectedImage
    /**
     * Both values come from the repository, read once at construction.
     */
    val newCategoryId get() = totalItemsLive
    val newBagId get() = checkedItemsLive

    fun selectCategory(categoryId: Int) = setCategory(categoryId)
    fun selectBag(bagId: Int) = setBag(bagId)
    /**
     * Each call builds a new action object on this view model.
     */
    suspend fun insertItem() = InsertItemAction(this).insertItem()
    suspend fun updateItem() = UpdateItemJob(this).update()
    suspend fun removeItem() = RemoveItemAction(this).removeItem()

    suspend fun deleteTemplateItem(templateItemId: Int) {
        // The job is run through its invoke operator, and deleteLive is set only after it returns.
        DeleteTemplateItemCoroutine(this, templateItemId)()
        // Assigned with value, so the caller must resume on the main thread.
        deleteLive.value = true
    }

    suspend fun saveImage(uri: android.net.Uri?, file: File) {
        // A null uri saves nothing and raises no error.
        if (uri != null) ImageSaveJob(this, uri, file).save()
    }
}

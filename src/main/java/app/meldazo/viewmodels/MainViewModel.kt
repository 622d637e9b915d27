/*
 * Holds the database access objects for the app's main screen and runs two bulk database jobs in
 * the background. The init block gets the shared database and repository singletons, takes its
 * DAOs from the database, and exposes active packing lists as LiveData.
 * chooseRandomBagAndCategoryColours rewrites every bag and category with a fresh colour string and
 * then stores a preference flag. importSampleData creates a trip dated one to two weeks ahead, two
 * bags and seven categories, then reads a tab-separated raw resource and links each matched row to
 * that trip, bag and category. Both jobs run in viewModelScope on Dispatchers.IO, so the calling
 * method returns as soon as the coroutine starts, and the work is cancelled when the ViewModel is
 * cleared.
 */
package app.meldazo.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager
import app.meldazo.attrs.AppUtils
import app.meldazo.R
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.Bag
import app.meldazo.database2.BagDao
import app.meldazo.database2.BagItemDao
import app.meldazo.database2.Category
import app.meldazo.database2.CategoryDao
import app.meldazo.database2.ItemDao
import app.meldazo.database2.ItemListJoin
import app.meldazo.database2.ListItem
import app.meldazo.database2.PackingList
import app.meldazo.database2.PackingListDao
import app.meldazo.database2.RoomRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Calendar
import timber.log.Timber

class MainViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val settingsStore: RoomRepository
    val packingListDao: PackingListDao
    val itemDao: ItemDao

    @JvmField val activeTrips: LiveData<List<PackingList>>
    val appContext: Context
    val database: PackingListDatabase
    val bagItemDao: BagItemDao
    val categoryDao: CategoryDao
    val bagDao: BagDao

    init {

        // The application context outlives any Activity, so keeping it in a field here does not
        // hold a screen in memory.
        appContext = getApplication<Application>().applicationContext
        database = PackingListDatabase.getInstance(application)

        settingsStore = RoomRepository.getInstance(application)

        packingListDao = database.settingsDao() as PackingListDao
        itemDao = database.categoryDao() as ItemDao
        bagItemDao = database.bagItemDao()
        categoryDao = database.packingListDao() as CategoryDao
        bagDao = database.itemDao() as BagDao

        // The query result is LiveData, so observers are told when active lists change; it is
        // fetched once here and shared by every observer of this ViewModel.
        activeTrips = packingListDao.getAllActive()

    }

    /**
     * Reads every bag and category and writes each one back with its own id and name but a new
     * colour, making one AppUtils.randomCategoryColour call per row.
     */
    fun chooseRandomBagAndCategoryColours(){
        Timber.v("choose random colours function initiated")
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                val allBags: List<Bag> = bagDao.getAllBags()
                val allCategories: List<Category> = categoryDao.getAll()

                for (bag in allBags) {

                    val randomColourString: String = AppUtils.randomCategoryColour(appContext)

                    Timber.v("random colour for bag ${bag.bagName} is $randomColourString")

                    // Passing the existing id makes updateBag target the same row, so only the
                    // colour changes.
                    val updatedBag = Bag(
                        bag.id,
                        bag.bagName,
                        randomColourString
                    )

                    bagDao.updateBag(updatedBag)
                }

                for (category in allCategories) {

                    val randomColourString: String = AppUtils.randomCategoryColour(appContext)

                    val updatedCategory = Category(
                        category.categoryId,
                        category.name,
                        randomColourString
                    )
                    categoryDao.update(updatedCategory)
                }

                // The flag is written only after every bag and category update has run, so if an
                // update throws, the flag keeps its old value; apply() saves it asynchronously.
                PreferenceManager
                    .getDefaultSharedPreferences(appContext)
                    .edit()
                    .putBoolean("migrated_3_4", false)
                    .apply()
            }

        }
    }

    /**
     * Any value other than exactly "female", including an empty string or different casing,
     * selects the male sample file.
     */
    fun importSampleData(gender: String) {

        val sampleDataResource: Int = if (gender == "female"){
            R.raw.sample_data_female
        }
        else{
            R.raw.sample_data_male
        }

        // Each Calendar starts at the current time, so a call on day 100 of the year gives a trip
        // from day 107 to day 114, and add rolls into the next year when needed.
        val tripSampleDataStartDate = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 7)
        }
        val tripSampleDataEndDate = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 14)
        }
        val sampleDataBagNames = arrayOf(
            "Carry-On Bag",
            "Personal Item",
        )
        val sampleDataCategoryNames = arrayOf(
            "Bags",
            "Clothing",
            "Electronics",
            "Essentials",
            "Other",
            "Shoes",
            "Toiletries",
        )

        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                Timber.v("Saving sample trip")

                // create the trip
                val sampleTrip = PackingList(
                    0, "Sample Trip",
                    tripSampleDataStartDate,
                    tripSampleDataEndDate,
                    "placeholder3",
                    "This trip is populated with sample data. Please do not rely on the quoted weights to fit airline requirements. They are rough estimates only.",
                    false
                )
                // insert returns the new row id as a Long; it is turned into the Int that every
                // join row below refers to.
                val sampleTripId: Int = packingListDao.insert(sampleTrip).toInt()

                // create the bags
                val bagColours = appContext.resources.getStringArray(R.array.category_colours)
                var currentBagColourPosition: Int = 0

                // Bag colours come from the category_colours string array by position, so the
                // first bag takes entry 0 and the second entry 1. An index past the array's end
                // throws, and the catch falls back to grey.
                for ((count, name) in sampleDataBagNames.withIndex()) {

                    currentBagColourPosition = count

                    val defaultBagColour = "#9E9E9E"
                    val bagColour: String = try {
                        bagColours[currentBagColourPosition]
                    }
                    catch (e: Exception){
                        defaultBagColour
                    }

                    val bag = Bag(
                        0,
                        name,
                        bagColour
                    )
                    bagDao.insertBag(bag)
                }

                for ((count, name) in sampleDataCategoryNames.withIndex()) {

                    val defaultCategoryColour = "#9E9E9E"
                    val categoryColour: String = try {
                        // Categories index the same array from 0, so "Bags" and "Clothing" get the
                        // same colours as the two bags. If the array has fewer than seven entries,
                        // the remaining categories become grey.
                        bagColours[count]
                    }
                    catch (e: Exception) {
                        defaultCategoryColour
                    }

                    val category = Category(
                        0,
                        name,
                        categoryColour
                    )
                    categoryDao.insert((category))
                }

                // get the created bags and categories that we need
                val retrievedBags: List<Bag> = bagDao.getAllBags()
                val retrievedCategories: List<Category> = categoryDao.getAll()

                // get the sample data
                var tsvLines: BufferedReader? = null
                try {
                    val inputStream = appContext.resources.openRawResource(sampleDataResource)
                    tsvLines = BufferedReader(InputStreamReader(inputStream))
                    val readInput: List<String> = tsvLines.readLines()

                    for (line in readInput) {

                        // get each datum from line, separated by tabs
                        val datum: List<String> = line.split("\t")

                        // the description is only taken when the line has all six columns
                        val description: String? = if (datum.size != 6) {
                            null
                        } else {
                            datum[5]
                        }

                        // get packing list id
                        val packingListId: Int = sampleTripId

                        // get bag id
                        var bagId: Int? = null
                        // The loop does not stop at the first hit, so when names repeat, the last
                        // matching bag in the list wins; the category lookup below works the same
                        // way.
                        for (bag in retrievedBags) {
                            if (datum[3] == bag.bagName) {
                                bagId = bag.id
                            }
                        }
                        // get category id
                        var categoryId: Int? = null
                        for (category in retrievedCategories) {
                            if (datum[4] == category.name) {
                                categoryId = category.categoryId
                            }
                        }

                        // A row whose bag or category name matches nothing is dropped without a
                        // log entry. For example, a row naming "Checked Bag" is skipped unless
                        // such a bag already exists.
                        if (bagId != null && categoryId != null) {
                            val sampleItem = ListItem(
                                0, datum[0],
                                categoryId,
                                datum[2].toInt(),
                                description, null, false
                            )
                            // The item is inserted first because its generated id is needed for
                            // the join row that ties it to the trip and the bag.
                            val sampleItemId: Int = itemDao.insertItem(sampleItem).toInt()

                            val sampleItemWithList = ItemListJoin(
                                sampleItemId,
                                packingListId,
                                datum[1].toInt(),
                                bagId, false, false, null
                            )

                            // Each matched line gets its own join row, so the sample trip ends up
                            // with one entry per usable line of the file.
                            bagItemDao.insertBagItemCrossRef(sampleItemWithList)
                        }
                    }
                } catch (exception: IOException) {
                    // Only IOException is caught, which covers failures while opening or reading
                    // the raw resource.
                    Timber.v("IOException when creating buffered reader for TSV file: $exception")
                } finally {
                    // the reader is closed on every path; a failing close is only logged
                    try {
                        tsvLines?.close()
                    } catch (exception: IOException) {
                        Timber.v("IOException when trying to close the buffered reader for TSV file: $exception")
                    }
                }
            }
        }
    }
}

/*
 * Holds the main screen's state: it exposes the repository's result flags as LiveData and, when
 * created, may run two maintenance jobs on the IO dispatcher, chosen by stored preference flags.
 * After a backup restore, one job deletes stored images referenced by lists, templates and items,
 * clears those references, resets its flag and posts backupRestored. The other sets the time of
 * stored trip dates to 00:00:01 and records that in preferences. clearLivePrefs2 lets the activity
 * reset the repository's live values.
 */
package app.meldazo.viewmodels

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.meldazo.attrs.AppUtils
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.Marker
import app.meldazo.database2.Marker2
import app.meldazo.database2.RoomRepository
import app.meldazo.database2.Selectable
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MainActivityViewModel(application: Application) : AndroidViewModel(application) {


    private val database: PackingListDatabase = PackingListDatabase.getDatabase(application)
    /**
     * The same instance is published as repository, so the activity and this view model share one
     * set of result flags.
     */
    private val settingsRepository: RoomRepository = RoomRepository.getInstance(application)
    /** The repository whose result flags MainActivity's ResultObserver resets. */
    @JvmField val repository: RoomRepository = settingsRepository


    private val context: Context = getApplication<Application>().applicationContext

    /**
     * These are unchecked casts; if a DAO does not implement the target type, construction fails
     * with ClassCastException.
     */
    private val packingListDao: Marker2 = database.settingsDao() as Marker2
    private val templateDao: Marker = database.joinDao() as Marker
    private val itemDao: Selectable = database.categoryDao() as Selectable


    val listDeleted: LiveData<Boolean> = settingsRepository.listDeleted
    val listArchived: LiveData<Boolean> = settingsRepository.listArchived
    val listCreated: LiveData<Boolean> = settingsRepository.listCreated
    val templateSaved: LiveData<Boolean> = settingsRepository.templateSaved
    val templateDeleted: LiveData<Boolean> = settingsRepository.templateDeleted


    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Both flags are read once here; the jobs in init write only to preferences, so these fields
     * keep their values for this instance.
     */
    private val DATES_CHECKED = prefs.getBoolean("datesChecked", false)
    private val BACKUP_RESTORED = prefs.getBoolean("backupRestored", false)

    val backupRestored = MutableLiveData<Boolean>()

    init {

        if (BACKUP_RESTORED == true) {

            // after a backup restore, stored images that aren't placeholders
            // are deleted and their references cleared
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // All three queries finish before any update, so each loop walks a snapshot
                    // taken at this point.
                    val myPackingLists = packingListDao.queryListsWithImgAwait()

                    val myTemplates = templateDao.queryBaselineList()

                    val myItems = itemDao.queryItemsWithImages()

                    for (packList in myPackingLists) {
                        if (packList.description != null) {
                            // A description containing "placeholder" is kept; any other non-null
                            // value is deleted as a stored image and then cleared in the database.
                            if (!packList.description!!.contains("placeholder")) {
                                AppUtils.deleteStoredImage(packList.description)

                                packList.description = null

                                packingListDao.update(packList)
                            }
                        }
                    }

                    for (template in myTemplates) {
                        // The safe call skips null templates, and the same placeholder rule as for
                        // lists applies.
                        if (template?.image != null) {
                            if (!template.image!!.contains("placeholder")) {
                                AppUtils.deleteStoredImage(
                                    template?.image
                                )

                                template?.image = null

                                templateDao.updateTemplate(
                                    template
                                )
                            }
                        }
                    }

                    // Items have no placeholder check: every non-null itemImage is deleted and
                    // cleared.
                    for (item in myItems) {
                        if (item.itemImage != null) {

                            AppUtils.deleteStoredImage(item.itemImage)

                            item.itemImage = null

                            itemDao.updateItem(
                                item
                            )
                        }
                    }

                    // Reset only after all three loops; if the coroutine fails earlier, the flag
                    // stays true and the cleanup runs again next time.
                    prefs.edit().putBoolean("backupRestored", false).apply()

                    // postValue is needed because this runs on an IO thread, not the main thread.
                    backupRestored.postValue(true)
                }
            }
        }


        // one-time normalization of stored trip dates to 00:00:01
        if (DATES_CHECKED == false) {

            viewModelScope.launch {
                withContext(Dispatchers.IO) {

                    val existingLists = packingListDao.prepCurrentListsAwait()

                    for (list in existingLists) {
                        val startCal = list.startDate
                        val endCal = list.endDate

                        // Lists without a start date are skipped, even if they have an end date.
                        // Example: 14:35:20.500 becomes 00:00:01.000 on the same day.
                        if (startCal != null) {
                            startCal.set(Calendar.HOUR_OF_DAY, 0)
                            startCal.set(Calendar.MINUTE, 0)
                            startCal.set(Calendar.SECOND, 1)
                            startCal.set(Calendar.MILLISECOND, 0)

                            list.startDate = startCal

                            if (endCal != null) {
                                endCal.set(Calendar.HOUR_OF_DAY, 0)
                                endCal.set(Calendar.MINUTE, 0)
                                endCal.set(Calendar.SECOND, 1)
                                endCal.set(Calendar.MILLISECOND, 0)

                                list.endDate = endCal
                            }

                            packingListDao.update(list)

                            // Written only when a list with a start date is updated, so with no
                            // such list the flag stays false and the job repeats.
                            prefs.edit().putBoolean("datesChecked", true).apply()
                        }
                    }
                }
            }
        }
    }


    // resets the settings repository's live values
    fun clearLivePrefs2() {

        Timber.v("clearLivePrefs() called")

        // The LiveData fields above were captured at construction, so observers keep watching
        // those same objects after this call.
        settingsRepository.init()
    }
}

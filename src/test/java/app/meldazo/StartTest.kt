/*
 * Starts MainActivity under Robolectric on a fresh install and checks its start-up jobs: the
 * first-run sample import, trips grouped under headers, the drawer's premium-only items, deleting
 * a trip through two dialogs, and the start-up passes over dates and colours. Each test seeds the
 * database off the main thread and the preferences before start(), then pumps the main looper
 * until the screen shows the expected state, and reads results back through the DAOs in the
 * background.
 */
package app.meldazo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.adapters.MainListAdapter
import app.meldazo.billing.billingdb.LocalBillingDb
import app.meldazo.billing.billingdb2.PremiumState
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.Bag
import app.meldazo.database2.BagDao
import app.meldazo.database2.Category
import app.meldazo.database2.CategoryDaoImpl
import app.meldazo.database2.PackingList
import app.meldazo.database2.PackingListDaoImpl
import app.meldazo.database2.RoomRepository
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The start-up jobs, each from MainActivity: first run, the trips list, the drawer, result toasts. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstall() {
        forgetAppSingletons()
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The fragment manager MainFragment shows its dialogs in (the nav host's). */
    private fun MainActivity.dialogs(): FragmentManager =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager

    /**
     * Null while no fragment with this tag is in the nav host's child fragment manager.
     */
    private fun MainActivity.dialog(tag: String): DialogFragment? =
        dialogs().findFragmentByTag(tag) as DialogFragment?

    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (visibility == View.VISIBLE) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun MainActivity.tripRows(): RecyclerView = findViewById(R.id.main_recycler_view)

    private fun lists() = PackingListDatabase.getInstance(app).settingsDao() as PackingListDaoImpl

    /** Room refuses the main thread (the test's). */
    private fun day(offset: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }

    /** Lists made before the app starts; the first-run dialog is then not wanted. */
    private fun listsBeforeStart(vararg lists: PackingList) {
        // Inserts go through inBackground because Room rejects queries on the main thread, which
        // is the test thread here.
        inBackground { lists.forEach { lists().insert(it) } }
        // commit() writes synchronously, so the flag is stored before start() reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("firstRun", false).commit()
    }

    @Test
    fun aFreshInstallOffersSampleDataAndTheMaleSetMakesASampleTrip() {
        val activity = start()
        // The dialog appears asynchronously; the safe calls make the check false, not a crash,
        // while the fragment or its dialog does not exist yet.
        pumpUntil("first-run dialog shown") { activity.dialog("FirstRunDialogFragment")?.dialog?.isShowing == true }

        activity.dialog("FirstRunDialogFragment")!!.requireDialog().findViewById<View>(R.id.import_male_data_button).performClick()
        pumpUntil("Sample Trip listed") { "Sample Trip" in activity.tripRows().texts() }

        // single() fails on zero or several lists, so the import must make exactly one trip.
        val trip = inBackground { lists().prepCurrentListsAwait() }.single()
        assertEquals("Sample Trip", trip.listName)
        val joins = inBackground { RoomRepository.getInstance(app).listItemDao.getJoinsForList(trip.listId) }
        val lines = app.resources.openRawResource(R.raw.sample_data_male).bufferedReader().readLines()
        // One join per line of the raw sample file: the file's line count must equal the trip's
        // join count.
        assertEquals(lines.size, joins.size)
        assertEquals(2, joins.map { it.bagId }.distinct().size)
        // Read with a default of true, so only a stored false passes: the import must clear
        // firstRun.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("firstRun", true))
    }

    @Test
    fun tripsInThePastNowAndLaterLandUnderTheirHeaders() {
        // Seeded out of date order: Later runs from +10 to +12 days, Past from -9 to -2, Now from
        // -1 to +4, so today falls only in Now.
        listsBeforeStart(
            PackingList(0, "Later", day(10), day(12), null, null, false),
            PackingList(0, "Past", day(-9), day(-2), null, null, false),
            PackingList(0, "Now", day(-1), day(4), null, null, false),
        )
        val activity = start()
        val adapter = activity.tripRows().adapter as MainListAdapter
        // Header rows carry no PackingList value, so they print as "header" plus their view type.
        val rows = { adapter.currentList.map { (it.value as PackingList?)?.listName ?: "header ${it.viewType}" } }
        pumpUntil("three trips listed") { rows().size == 5 }

        val header = "header ${MainListAdapter.header}"
        // Past comes first with no header row before it, then the header, the current trip, the
        // packed_header and the future trip; five rows in all.
        assertEquals(listOf("Past", header, "Now", "header ${MainListAdapter.packed_header}", "Later"), rows())
        assertEquals(MainListAdapter.past, adapter.currentList[0].viewType)
        // Row 1 is the header between Past and Now, whose only visible text is its label.
        assertEquals(listOf("Current trips"), activity.tripRows().getChildAt(1).texts())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun theDrawerHidesPremiumItemsUntilPaidAndItsItemsNavigate() {
        val activity = start()
        val menu = activity.binding.navView.menu
        // The backup item going hidden is the sign that the unpaid state has reached the menu; the
        // checks below would run too early without this wait.
        pumpUntil("billing state applied") { !menu.findItem(R.id.backupFragment).isVisible }
        assertFalse(menu.findItem(R.id.archiveFragment).isVisible)
        assertFalse(menu.findItem(R.id.templatesFragment).isVisible)
        assertTrue(menu.findItem(R.id.premiumFragment).isVisible)

        menu.performIdentifierAction(R.id.settingsFragment, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.settingsFragment, navController.currentDestination!!.id)
        // Read with a default of 0: this one navigation must leave the count at exactly 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("adPageLoads", 0))

        // paid (set by the test in the local billing database): the premium-only items show, Premium goes
        inBackground { LocalBillingDb.getInstance(app).purchaseDao().insert(PremiumState(true)) }
        // The new row reaches the menu through the local billing database, so the change is
        // awaited rather than checked at once.
        pumpUntil("premium items shown") { menu.findItem(R.id.backupFragment).isVisible }
        assertTrue(menu.findItem(R.id.archiveFragment).isVisible && menu.findItem(R.id.templatesFragment).isVisible)
        assertFalse(menu.findItem(R.id.premiumFragment).isVisible)
    }

    @Test
    fun deletingATripFromItsContextMenuRemovesItAndSaysSo() {
        listsBeforeStart(PackingList(0, "Weekend", day(20), day(22), null, null, false))
        val activity = start()
        pumpUntil("trip listed") { "Weekend" in activity.tripRows().texts() }

        // Index 1 is the trip's row, the first row being a header; a long click opens the list's
        // context dialog.
        activity.tripRows().getChildAt(1).performLongClick()
        // Each step shows a further dialog fragment by tag: ListDialogFragment, then
        // DeleteAlertDialogFragment, whose positive button confirms.
        pumpUntil("context menu shown") { activity.dialog("ListDialogFragment")?.dialog?.isShowing == true }
        activity.dialog("ListDialogFragment")!!.requireDialog().findViewById<View>(R.id.delete_list_textview).performClick()
        pumpUntil("delete alert shown") { activity.dialog("DeleteAlertDialogFragment")?.dialog?.isShowing == true }
        (activity.dialog("DeleteAlertDialogFragment")!!.requireDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        // Both the toast and the empty view follow the deletion asynchronously, so each is
        // awaited.
        pumpUntil("toast shown") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.list_deleted) }
        pumpUntil("empty view shown") { activity.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        assertTrue(inBackground { lists().prepCurrentListsAwait() }.isEmpty())
    }

    @Test
    fun startUpNormalisesTripDatesAndGivesMigratedBagsAndCategoriesColours() {
        val database = PackingListDatabase.getInstance(app)
        // A start at 14:30 on day +10, so the date pass has a time of day to strip.
        val start = day(10).apply { set(Calendar.HOUR_OF_DAY, 14); set(Calendar.MINUTE, 30) }
        listsBeforeStart(PackingList(0, "Alps", start, day(12), null, null, false))
        // A bag and a category stored with #000000 before start; the start-up pass must give each
        // a colour from category_colours.
        inBackground {
            (database.itemDao() as BagDao).insertBag(Bag(0, "Rucksack", "#000000"))
            (database.packingListDao() as CategoryDaoImpl).insert(Category(0, "Clothes", "#000000"))
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("migrated_3_4", true).commit()
        start()

        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Read with a default of true, so migrated_3_4 must be stored as false, not just missing,
        // for the wait to end.
        pumpUntil("passes done") { prefs.getBoolean("datesChecked", false) && !prefs.getBoolean("migrated_3_4", true) }
        val trip = inBackground { lists().prepCurrentListsAwait() }.single().startDate
        // Worked: 14:30 on day +10 becomes 00:00:01 on day +10, the time moved to one second past
        // midnight and the day kept.
        assertEquals(listOf(0, 0, 1), listOf(trip.get(Calendar.HOUR_OF_DAY), trip.get(Calendar.MINUTE), trip.get(Calendar.SECOND)))
        assertEquals(start.get(Calendar.DAY_OF_YEAR), trip.get(Calendar.DAY_OF_YEAR))
        val colours = app.resources.getStringArray(R.array.category_colours).toList()
        assertTrue(inBackground { (database.itemDao() as BagDao).getAllBags() }.single().bagColour in colours)
        assertTrue(inBackground { (database.packingListDao() as CategoryDaoImpl).getAll() }.single().colour in colours)
    }
}

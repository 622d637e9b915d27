/*
 * Drives MainActivity from end to end under Robolectric for the trip lists. Each test seeds the
 * Room databases with inBackground, starts the activity with start(), then clicks views, menu
 * items and dialog buttons. Room writes, LiveData updates and dialogs arrive later, so each step
 * waits with pumpUntil on a labelled condition. Results are read from the database through
 * lists(), and from the screen through the nav destination and the visible texts of the trips
 * RecyclerView. Singletons are forgotten around every test.
 */
package app.meldazo

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.billing.billingdb.LocalBillingDb
import app.meldazo.database.PackingListDatabase
import app.meldazo.billing.billingdb2.PremiumState
import app.meldazo.database2.Bag
import app.meldazo.database2.BagDao
import app.meldazo.database2.Category
import app.meldazo.database2.CategoryDaoImpl
import app.meldazo.database2.ItemListJoin
import app.meldazo.database2.ListItem
import app.meldazo.database2.PackingList
import app.meldazo.database2.PackingListDaoImpl
import app.meldazo.database2.RoomRepository
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The packing-list jobs, each from MainActivity: the list editor, dates, delete, archive, templates. */
@RunWith(RobolectricTestRunner::class)
class PackingListsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    /**
     * Set by start(). It is kept so a test can recreate the activity, after which activity must be
     * reassigned.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** Before and after: the singletons would carry one test's databases into the next test. */
    @Before @After
    fun freshInstall() {
        forgetAppSingletons()
    }

    /**
     * settingsDao() is cast to PackingListDaoImpl because the tests use its insert and
     * prepCurrentListsAwait. Any other implementation throws ClassCastException here.
     */
    private fun lists() = PackingListDatabase.getInstance(app).settingsDao() as PackingListDaoImpl

    /**
     * Now, moved by offset days, e.g. day(-3) is three days ago; Calendar.add carries into month
     * and year. Each call reads the clock anew, so two calls differ in milliseconds.
     */
    private fun day(offset: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }

    /**
     * Stores a premium purchase in the billing database. Tests call it before start() and then
     * wait for MainFragment.isPremium.
     */
    private fun paid() = inBackground { LocalBillingDb.getInstance(app).purchaseDao().insert(PremiumState(true)) }

    /**
     * single() throws unless exactly one MainFragment is under the nav host, so this only works
     * while the trips screen is shown.
     */
    private fun mainFragment() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<app.meldazo.fragments.MainFragment>().single()

    /** Starts the app over the given lists (none: the empty screen), past the first-run offer. */
    private fun start(vararg lists: PackingList) {
        // Seeded before the activity exists, so its first load sees them. Inside the lambda,
        // lists() is the dao helper: the vararg array has no invoke, so the call resolves to the
        // function.
        inBackground { lists.forEach { lists().insert(it) } }
        // commit() writes at once, so the flag is stored before setup() starts MainActivity.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("firstRun", false).commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun destination() = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

    private fun editor() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<app.meldazo.fragments.ListEditorFragment>().single()

    private fun dialog(tag: String): DialogFragment? = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** The message of the alert shown under [tag], which is then closed. */
    private fun alert(tag: String = "dialog"): String {
        // DialogFragment.show commits a fragment transaction that runs later, so the dialog is
        // waited for instead of read at once.
        pumpUntil("$tag shown") { dialog(tag)?.dialog?.isShowing == true }
        val alert = dialog(tag)!!.requireDialog() as AlertDialog
        val message = alert.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The positive button closes the alert. The idle that follows lets the dismissal finish
        // before the next step looks for dialogs.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return message
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idling after the click lets navigation and other posted work finish, so callers can
        // check the result right away.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks a date in the picker that [id] opens. */
    private fun pickDate(id: Int, date: Calendar) {
        click(id)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar.MONTH is zero-based, like the picker's month argument, so the fields pass
        // through unchanged.
        picker.updateDate(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Walks the child views and collects the text of each visible TextView, EditTexts included.
     * Visibility is checked only on TextViews, so the children of a hidden ViewGroup still count.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (visibility == View.VISIBLE) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun tripRows(): RecyclerView = activity.findViewById(R.id.main_recycler_view)

    private fun row(name: String): View {
        // Waits until some row shows the name, then returns the first attached row whose texts
        // include it.
        pumpUntil("$name listed") { name in tripRows().texts() }
        return (0 until tripRows().childCount).map { tripRows().getChildAt(it) }.first { name in it.texts() }
    }

    /** Opens the editor of the first trip from its context menu (long press, "Edit list"). */
    private fun editFirstTrip(name: String) {
        row(name).performLongClick()
        pumpUntil("context menu shown") { dialog("ListDialogFragment")?.dialog?.isShowing == true }
        dialog("ListDialogFragment")!!.requireDialog().findViewById<View>(R.id.edit_list_textview).performClick()
        pumpUntil("editor open") { destination() == R.id.listEditorFragment }
        // runCatching covers the moments before the editor fragment or its view model exists. The
        // wait ends once the loaded name matches.
        pumpUntil("list loaded") { runCatching { editor().listEditorViewModel.listName.value }.getOrNull() == name }
    }

    /** Starts the app and, in the editor of a new list, names it Alps and picks its dates (in 10 and 12 days). */
    private fun newTripAlpsInTheEditor() {
        start()
        click(R.id.add_a_trip_button)
        // binding throws until the editor's view exists, so a successful access marks the editor
        // as ready.
        pumpUntil("editor open") { runCatching { editor().binding }.isSuccess }
        editor().binding.nameEdit.setText("Alps")
        pickDate(R.id.trip_start, day(10))
        pickDate(R.id.trip_end, day(12))
    }

    @Test
    fun aListNeedsANameAndItsEndMayNotComeBeforeItsStart() {
        start()
        click(R.id.add_a_trip_button)
        assertEquals(R.id.listEditorFragment, destination())

        // Saving with no name is refused with the name alert, which alert() also closes.
        click(R.id.save_list_fab)
        assertEquals(app.getString(R.string.list_name_alert), alert())
        // Tapping the end date with no start set gives an alert instead of a picker.
        click(R.id.trip_end)
        assertEquals(app.getString(R.string.set_start_before_end_alert), alert())

        pickDate(R.id.trip_start, day(10))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clear_start_button).visibility)
        // An end 8 days out comes before the start 10 days out. The test expects the alert and the
        // end field left empty.
        pickDate(R.id.trip_end, day(8))
        assertEquals(app.getString(R.string.early_end_date_alert), alert())
        assertEquals("", activity.findViewById<TextView>(R.id.trip_end).text.toString())
        assertEquals(R.id.listEditorFragment, destination())
        assertTrue(inBackground { lists().prepCurrentListsAwait() }.isEmpty())
    }

    @Test
    fun clearingAPickedStartDateInUtcLeavesBothDatesUnset() {
        val zone = TimeZone.getDefault()
        // UTC is set here and restored in finally, because the default zone is shared by every
        // test in the JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            newTripAlpsInTheEditor()
            click(R.id.clear_start_button)
            // Clearing the start is expected to clear the end too.
            assertEquals(listOf("", ""), listOf(R.id.trip_start, R.id.trip_end).map { activity.findViewById<TextView>(it).text.toString() })
            click(R.id.save_list_fab)

            pumpUntil("list screen open") { destination() == R.id.listContainerFragment }
            val list = inBackground { lists().prepCurrentListsAwait() }.single()
            assertEquals(listOf(null, null), listOf(list.startDate, list.endDate))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun deletingAListFromItsEditorRemovesIt() {
        // The last three arguments are description, colour and archived, as the assertions in the
        // other tests show.
        start(PackingList(0, "Weekend", day(20), day(22), null, null, false))
        editFirstTrip("Weekend")

        shadowOf(activity).clickMenuItem(R.id.deleteList)
        pumpUntil("delete alert shown") { dialog("DeleteAlertDialogFragment")?.dialog?.isShowing == true }
        (dialog("DeleteAlertDialogFragment")!!.requireDialog() as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        pumpUntil("back on the trips") { destination() == R.id.mainFragment }
        // The database is polled rather than checked once, since the delete need not have landed
        // when navigation has.
        pumpUntil("list deleted") { inBackground { lists().prepCurrentListsAwait() }.isEmpty() }
    }

    @Test
    fun unpaidArchivingAPastTripLeadsToPremium() {
        start(PackingList(0, "Lakes", day(-9), day(-3), null, null, false))
        row("Lakes").findViewById<View>(R.id.archive_trip_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Without premium, the archive tap leads to the premium screen and the list stays
        // unarchived.
        assertEquals(R.id.premiumFragment, destination())
        assertEquals(false, inBackground { lists().prepCurrentListsAwait() }.single().archived)
    }

    @Test
    fun paidSavingAListAsATemplateCopiesItsItemsAndNeedsAName() {
        paid()
        // insert returns the new row id as a Long; the join below needs it as an Int.
        val listId = inBackground { lists().insert(PackingList(0, "Trek", day(5), day(9), null, null, false)).toInt() }
        val repository = RoomRepository.getInstance(app)
        val itemId = inBackground {
            val database = PackingListDatabase.getInstance(app)
            val categoryId = (database.packingListDao() as CategoryDaoImpl).insert(Category(0, "Clothes", "#ff0000")).toInt()
            val bagId = (database.itemDao() as BagDao).insertBag(Bag(0, "Rucksack", "#00ff00")).toInt()
            val itemId = repository.itemDao.insertItem(ListItem(0, "Socks", categoryId, 50, null, null, false)).toInt()
            // Puts 3 Socks from the Rucksack on the Trek list. That quantity is what the template
            // must copy.
            repository.listItemDao.insertJoin(ItemListJoin(itemId, listId, 3, bagId, false, false, null))
            itemId
        }
        // Started only after seeding, so the premium state and the list exist on the first load.
        start()
        pumpUntil("premium applied") { mainFragment().isPremium }

        fun saveAsTemplate(name: String) {
            row("Trek").performLongClick()
            pumpUntil("context menu shown") { dialog("ListDialogFragment")?.dialog?.isShowing == true }
            dialog("ListDialogFragment")!!.requireDialog().findViewById<View>(R.id.save_as_template_textview).performClick()
            pumpUntil("template dialog shown") { dialog("TemplateDialogFragment")?.dialog?.isShowing == true }
            val form = dialog("TemplateDialogFragment")!!.requireDialog() as AlertDialog
            form.findViewById<EditText>(R.id.template_name)!!.setText(name)
            form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A name of spaces only is expected to be refused with the template name alert.
        saveAsTemplate("  ")
        assertEquals(app.getString(R.string.template_name_alert), alert())
        saveAsTemplate("Trek kit")

        fun templateId() = inBackground {
            // The template is looked up by name with raw SQL. use closes the cursor, and null
            // means it is not saved yet.
            PackingListDatabase.getInstance(app).query("SELECT templateId FROM templates_table WHERE template_name = ?", arrayOf("Trek kit"))
                .use { if (it.moveToFirst()) it.getInt(0) else null }
        }
        pumpUntil("template saved") { templateId() != null }
        val items = inBackground { repository.joinDao.getTemplateItems(templateId()!!) }
        assertEquals(listOf(itemId to 3), items.map { it.itemId to it.itemQuantity })
    }

    @Test
    fun aNewListWithANameDatesAndAnImageBecomesCurrentAndShowsInTheTrips() {
        newTripAlpsInTheEditor()
        click(R.id.random_image_button)
        click(R.id.save_list_fab)

        pumpUntil("list screen open") { destination() == R.id.listContainerFragment }
        val list = inBackground { lists().prepCurrentListsAwait() }.single()
        // Dates are compared by day of year only, because each day() reading differs in
        // milliseconds.
        assertEquals(listOf("Alps", day(10)[Calendar.DAY_OF_YEAR], day(12)[Calendar.DAY_OF_YEAR], "placeholder2"),
            listOf(list.listName, list.startDate[Calendar.DAY_OF_YEAR], list.endDate[Calendar.DAY_OF_YEAR], list.description))
        pumpUntil("current list") { RoomRepository.getInstance(app).currentList.value?.listId == list.listId }
        activity.onBackPressedDispatcher.onBackPressed()
        // runCatching covers the moment before the trips RecyclerView is back in the layout.
        pumpUntil("listed") { runCatching { "Alps" in tripRows().texts() }.getOrDefault(false) }
    }

    @Test
    fun editingAListsNameUpdatesIt() {
        start(PackingList(0, "Weekend", day(20), day(22), "placeholder4", "Tent", false))
        editFirstTrip("Weekend")
        editor().binding.nameEdit.setText("Long weekend")
        // Saved from the options menu here, not from the floating button.
        shadowOf(activity).clickMenuItem(R.id.saveList)

        pumpUntil("list screen open") { destination() == R.id.listContainerFragment }
        val list = inBackground { lists().prepCurrentListsAwait() }.single()
        // Only the name changes; description and colour come back as seeded.
        assertEquals(listOf("Long weekend", "placeholder4", "Tent"), listOf(list.listName, list.description, list.colour))
    }

    /** Paid, starts over the past trip Lakes and taps its archive button until the alert shows. */
    private fun paidLakesArchiveAlert() {
        paid()
        start(PackingList(0, "Lakes", day(-9), day(-3), null, null, false))
        pumpUntil("premium applied") { mainFragment().isPremium }
        row("Lakes").findViewById<View>(R.id.archive_trip_button).performClick()
        pumpUntil("archive alert shown") { dialog("ArchiveAlertDialogFragment")?.dialog?.isShowing == true }
    }

    @Test
    fun paidAPastTripIsArchivedShownInTheArchiveAndReopened() {
        paidLakesArchiveAlert()
        (dialog("ArchiveAlertDialogFragment")!!.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pumpUntil("archived") { inBackground { lists().prepCurrentListsAwait() }.single().archived }
        // Once archived, the trip must also leave the trips list.
        pumpUntil("gone from the trips") { tripRows().adapter!!.itemCount == 0 }

        // Opens the archive through the navigation drawer's menu item.
        activity.binding.navView.menu.performIdentifierAction(R.id.archiveFragment, 0)
        pumpUntil("archive open") { destination() == R.id.archiveFragment }
        fun archive() = activity.findViewById<RecyclerView>(R.id.archive_recycler_view)
        pumpUntil("Lakes archived") { runCatching { "Lakes" in archive().texts() }.getOrDefault(false) }
        // Tapping the archived trip is expected to unarchive it, make it current and open the list
        // screen.
        archive().getChildAt(0).performClick()

        pumpUntil("list screen open") { destination() == R.id.listContainerFragment }
        pumpUntil("reopened") { !inBackground { lists().prepCurrentListsAwait() }.single().archived }
        val listId = inBackground { lists().prepCurrentListsAwait() }.single().listId
        pumpUntil("current list") { RoomRepository.getInstance(app).currentList.value?.listId == listId }
    }

    @Test
    fun paidTheArchiveAlertComesBackWithItsTitleWhenTheScreenIsRecreatedAndStillArchives() {
        paidLakesArchiveAlert()
        // recreate() returns a new activity, and the old reference points at the destroyed one.
        activity = controller.recreate().get()
        // The fragment manager restores the dialog fragment after recreation, so it shows again
        // without a new tap.
        pumpUntil("archive alert shown again") { dialog("ArchiveAlertDialogFragment")?.dialog?.isShowing == true }
        val alert = dialog("ArchiveAlertDialogFragment")!!.requireDialog() as AlertDialog
        assertEquals(app.getString(R.string.archive_trip_alert), alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pumpUntil("archived") { inBackground { lists().prepCurrentListsAwait() }.single().archived }
    }

    @Test
    fun aTripWithoutAStartThatHasEndedIsListedOnceAmongThePast() {
        start(PackingList(0, "Lakes", null, day(-3), null, null, false))
        row("Lakes")
        // Exactly one adapter item: the trip must not be listed twice.
        assertEquals(1, tripRows().adapter!!.itemCount)
    }

    @Test
    fun backWithUnsavedChangesAsksAndDiscardLeavesNothingSaved() {
        start()
        click(R.id.add_a_trip_button)
        pumpUntil("editor open") { runCatching { editor().binding }.isSuccess }
        editor().binding.nameEdit.setText("Draft")
        // Going back after typing a name counts as an unsaved change.
        activity.onBackPressedDispatcher.onBackPressed()

        pumpUntil("save changes asked") { dialog("savedChangesDialog")?.dialog?.isShowing == true }
        (dialog("savedChangesDialog")!!.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button discards the draft: the app goes back to the trips and nothing is
        // stored.
        pumpUntil("back on the trips") { destination() == R.id.mainFragment }
        assertTrue(inBackground { lists().prepCurrentListsAwait() }.isEmpty())
    }

    @Test
    fun openingAListMakesItCurrentAndOpensTheListScreen() {
        start(PackingList(0, "Coast", day(2), day(6), null, null, false))
        // A plain tap opens the list, while a long press opens its context menu.
        row("Coast").performClick()

        pumpUntil("list screen open") { destination() == R.id.listContainerFragment }
        val listId = inBackground { lists().prepCurrentListsAwait() }.single().listId
        pumpUntil("current list") { RoomRepository.getInstance(app).currentList.value?.listId == listId }
    }
}

/*
 * Drives MainActivity under Robolectric through the settings, backup and premium screens and
 * checks what reaches the database, preferences, files and toasts. Each test seeds its data on a
 * background thread with inBackground, builds the activity, then opens a screen with
 * openFromDrawer, which waits for the menu item to be visible, fires it and returns the navigation
 * host's primary fragment. Outside apps are faked with shadows: canBeHandled registers a handler
 * for an intent, and answer takes the activity's next started-for-result intent and returns a file
 * URI as its result. pumpUntil waits wherever the app finishes work asynchronously.
 */
package app.meldazo.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceFragmentCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.meldazo.MainActivity
import app.meldazo.R
import app.meldazo.forgetAppSingletons
import app.meldazo.inBackground
import app.meldazo.pumpUntil
import app.meldazo.billing.billingdb.LocalBillingDb
import app.meldazo.billing.billingdb2.PremiumState
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.Bag
import app.meldazo.database2.BagDao
import app.meldazo.database2.Category
import app.meldazo.database2.CategoryDaoImpl
import app.meldazo.database2.ItemDao
import app.meldazo.database2.ItemListJoin
import app.meldazo.database2.ItemListJoinDaoImpl
import app.meldazo.database2.ListItem
import app.meldazo.database2.PackingList
import app.meldazo.database2.PackingListDaoImpl
import app.meldazo.database2.RoomRepository
import app.meldazo.dialog.MessageDialogFragment
import java.io.File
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Settings, backup and restore, and the premium screen, each reached through MainActivity's drawer. */
@RunWith(RobolectricTestRunner::class)
class SettingsBackupPremiumTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstall() {
        // forgetAppSingletons runs before the preference write and before every test body, so each
        // getInstance call a test makes comes after it.
        forgetAppSingletons()
        // commit() writes synchronously, so the value is stored before any activity is built, and
        // each test starts with firstRun already false.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("firstRun", false).commit()
    }

    /**
     * The DAO from settingsDao() is cast to PackingListDaoImpl because the tests call its insert
     * and prepCurrentListsAwait; a failing cast would fail the calling test.
     */
    private fun lists() = PackingListDatabase.getInstance(app).settingsDao() as PackingListDaoImpl

    /**
     * Reads the current lists off the main thread and keeps only their names; callers compare them
     * either as a set or as an ordered list.
     */
    private fun listNames() = inBackground { lists().prepCurrentListsAwait() }.map { it.listName }

    /**
     * Returns the fragment the drawer item led to, taken from the navigation host's child fragment
     * manager; the !! calls fail the test if there is no host or no primary fragment.
     */
    private fun MainActivity.openFromDrawer(id: Int): Fragment {
        val menu = binding.navView.menu
        // Drawer items can be hidden (the unpaid test expects the backup item hidden), so firing
        // one before it shows could do nothing.
        pumpUntil("drawer item shown") { menu.findItem(id).isVisible }
        menu.performIdentifierAction(id, 0)
        // Drains the main looper so the navigation started by the menu action has run before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Depth-first search in child order: returns the first TextView whose text equals the string
     * exactly, or null if nothing under this view matches.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** Taps the settings row with this title (the title sits two levels below the row). */
    private fun PreferenceFragmentCompat.tap(title: Int) {
        // A RecyclerView binds no rows until it is measured and laid out; a MeasureSpec of 0 means
        // unspecified, and the fixed 1000 x 4000 box leaves room for the rows to be created.
        listView.measure(0, 0)
        listView.layout(0, 0, 1000, 4000)
        (listView.find(app.getString(title))!!.parent.parent as View).performClick()
    }

    /** Lets an app be found for the intent, as a file manager would be on a device. */
    private fun canBeHandled(intent: Intent) =
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            // Package and class names are only labels; the shadow package manager returns this
            // entry for a matching intent, so the app finds a handler to start.
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "files"; name = "files.Picker" }
        })

    private fun MainActivity.answer(action: String, document: File) {
        // Peeking does not consume the intent, so the wait can poll repeatedly; the next line then
        // removes it from the shadow's queue.
        pumpUntil("$action started") { shadowOf(this).peekNextStartedActivityForResult()?.intent?.action == action }
        val request = shadowOf(this).nextStartedActivityForResult.intent
        // Returns RESULT_OK with the file's URI as data, as a document picker would, then idles so
        // the app's result callback runs.
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(document)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBagViewDefaultSwitchReachesTheDatabase() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.openFromDrawer(R.id.settingsFragment) as PreferenceFragmentCompat).tap(R.string.bag_view_default_title)

        // observeForever with an empty observer makes the LiveData active so it loads a value;
        // without an observer its value would stay unset.
        val bagView = RoomRepository.getInstance(app).bagView.apply { observeForever { } }
        pumpUntil("bag view stored") { bagView.value?.bagView == true }
    }

    @Test
    fun usingImperialUnitsShowsAnItemsWeightInPoundsAndOunces() {
        // Category, bag and list are inserted together first; the item below names category id 1,
        // the id the first category gets in an empty table.
        val db = PackingListDatabase.getInstance(app)
        val listId = inBackground {
            (db.packingListDao() as CategoryDaoImpl).insert(Category(0, "Shelter", "#ff0000"))
            (db.itemDao() as BagDao).insertBag(Bag(0, "Backpack", "#00ff00"))
            lists().insert(PackingList(0, "Alps", null, null, null, null, false)).toInt()
        }
        val itemId = inBackground { (db.categoryDao() as ItemDao).insertItem(ListItem(0, "Tent", 1, 1500, null, null, false)).toInt() }
        inBackground { (db.bagDao() as ItemListJoinDaoImpl).insertJoin(ItemListJoin(itemId, listId, 1, 1, false, false, null)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.openFromDrawer(R.id.settingsFragment) as PreferenceFragmentCompat).tap(R.string.use_imperial_units_title)

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Opens the item editor directly with both ids instead of going through the list screen;
        // idling lets the navigation commit before the fragment is read.
        host.navController.navigate(R.id.itemEditorFragment, bundleOf("listId" to listId, "itemId" to itemId))
        shadowOf(Looper.getMainLooper()).idle()
        val weight = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TextView>(R.id.weight)
        pumpUntil("weight shown") { weight.text.isNotEmpty() }
        // With 1500 as grams: 1500 / 453.592 ≈ 3.3069 lb, giving 3 lb, and the 0.3069 lb remainder
        // × 16 ≈ 4.91 oz.
        assertEquals("3 lb 4.91 oz", weight.text.toString())
    }

    @Test
    fun paidABackupToADocumentIsRestoredIntoAChangedDatabase() {
        inBackground { lists().insert(PackingList(0, "Alps", null, null, null, null, false)) }
        // A stored premium state is seeded so the backup drawer item is shown; the unpaid test
        // below expects that item hidden without it.
        inBackground { LocalBillingDb.getInstance(app).purchaseDao().insert(PremiumState(true)) }
        // Both pickers need a handler: create-document for saving the backup and get-content for
        // choosing it again on restore, each with the SQLite MIME type.
        canBeHandled(Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/vnd.sqlite3"))
        canBeHandled(Intent(Intent.ACTION_GET_CONTENT).setType("application/vnd.sqlite3"))
        val document = File(app.cacheDir, "chosen.sqlite")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val backup = activity.openFromDrawer(R.id.backupFragment) as BackupFragment

        backup.requireView().findViewById<View>(R.id.backup_to_device_button).performClick()
        activity.answer(Intent.ACTION_CREATE_DOCUMENT, document)
        // The success toast marks the end of the copy; the length check then confirms that bytes
        // reached the chosen file.
        pumpUntil("backup saved") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.device_backup_successful) }
        assertTrue(document.length() > 0)

        // Added after the backup so a real restore shows up: once restored, only Alps should be
        // left.
        inBackground { lists().insert(PackingList(0, "Beach", null, null, null, null, false)) }
        assertEquals(setOf("Alps", "Beach"), listNames().toSet())
        backup.requireView().findViewById<View>(R.id.restore_backup_button).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.answer(Intent.ACTION_GET_CONTENT, document)

        // Restoring restarts the app: the next started activity must be MainActivity, and its
        // intent is reused to build the restarted instance.
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertEquals(listOf("Alps"), listNames())
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        // The restarted activity reports success through a MessageDialogFragment tagged dialog
        // whose stringRes argument names the message shown.
        pumpUntil("restored message shown") {
            (restarted.supportFragmentManager.findFragmentByTag("dialog") as? MessageDialogFragment)
                ?.requireArguments()?.getInt("stringRes") == R.string.backup_restore_successful
        }
        // Read with default true, so this passes only if backupRestored is stored and false, not
        // merely absent.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("backupRestored", true))
    }

    @Test
    fun paidSharingABackupHandsOnTheDatabaseFileAndThenDeletesTheCopy() {
        inBackground { LocalBillingDb.getInstance(app).purchaseDao().insert(PremiumState(true)) }
        canBeHandled(Intent(Intent.ACTION_SEND).setType("application/vnd.sqlite3"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val backup = activity.openFromDrawer(R.id.backupFragment) as BackupFragment

        backup.requireView().findViewById<View>(R.id.backup_to_cloud_button).performClick()
        // Sharing goes through a chooser started for result; the ACTION_SEND it wraps carries the
        // database file as EXTRA_STREAM.
        pumpUntil("chooser started") { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_CHOOSER }
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // An SQLite database file starts with the header text SQLite format 3 followed by a zero
        // byte; only the 15 text bytes are read and compared.
        val header = app.contentResolver.openInputStream(stream)!!.use { String(it.readNBytes(15)) }
        assertEquals("SQLite format 3", header)

        // Finishing the chooser with RESULT_OK is the step after which the copy under
        // filesDir/documents must be gone.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(File(File(app.filesDir, "documents"), app.getString(R.string.database_backup_filename)).exists())
    }

    @Test
    fun unpaidGetPremiumReportsTheBillingErrorAndTheDrawerStaysLocked() {
        // No PremiumState is seeded here, so the user is unpaid and the drawer is expected to
        // offer premium but not backup.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val premium = activity.openFromDrawer(R.id.premiumFragment)

        premium.requireView().findViewById<View>(R.id.get_premium_button).performClick()

        // The test expects the purchase launch to fail in this environment and the app to report
        // it with the billing_launch_error toast, leaving the drawer as it was.
        pumpUntil("billing error shown") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.billing_launch_error) }
        assertFalse(activity.binding.navView.menu.findItem(R.id.backupFragment).isVisible)
        assertTrue(activity.binding.navView.menu.findItem(R.id.premiumFragment).isVisible)
    }
}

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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.meldazo.MainActivity
import app.meldazo.R
import app.meldazo.billing.BillingRepository
import app.meldazo.billing.billingdb.LocalBillingDb
import app.meldazo.billing.billingdb2.PremiumState
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.PackingList
import app.meldazo.database2.PackingListDaoImpl
import app.meldazo.database2.RoomRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
        // lifecycle 2.3 keeps the first Application in a static factory; a test's sandbox outlives it
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        PackingListDatabase.resetInstance()
        RoomRepository.instance = null
        LocalBillingDb.instance = null
        BillingRepository::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("firstRun", false).commit()
    }

    private fun pumpUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what, done())
    }

    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun lists() = PackingListDatabase.getInstance(app).settingsDao() as PackingListDaoImpl

    private fun listNames() = io { lists().prepCurrentListsAwait() }.map { it.listName }

    private fun MainActivity.openFromDrawer(id: Int): Fragment {
        val menu = binding.navView.menu
        pumpUntil("drawer item shown") { menu.findItem(id).isVisible }
        menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** Lets an app be found for the intent, as a file manager would be on a device. */
    private fun canBeHandled(intent: Intent) =
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "files"; name = "files.Picker" }
        })

    private fun MainActivity.answer(action: String, document: File) {
        pumpUntil("$action started") { shadowOf(this).peekNextStartedActivityForResult()?.intent?.action == action }
        val request = shadowOf(this).nextStartedActivityForResult.intent
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(document)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBagViewDefaultSwitchReachesTheDatabase() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = activity.openFromDrawer(R.id.settingsFragment) as PreferenceFragmentCompat
        settings.listView.measure(0, 0)
        settings.listView.layout(0, 0, 1000, 4000)
        val row = settings.listView.find(app.getString(R.string.bag_view_default_title))!!.parent.parent as View
        row.performClick()

        val bagView = RoomRepository.getInstance(app).bagView.apply { observeForever { } }
        pumpUntil("bag view stored") { bagView.value?.bagView == true }
    }

    @Test
    fun paidABackupToADocumentIsRestoredIntoAChangedDatabase() {
        io { lists().insert(PackingList(0, "Alps", null, null, null, null, false)) }
        io { LocalBillingDb.getInstance(app).purchaseDao().insert(PremiumState(true)) }
        canBeHandled(Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/vnd.sqlite3"))
        canBeHandled(Intent(Intent.ACTION_GET_CONTENT).setType("application/vnd.sqlite3"))
        val document = File(app.cacheDir, "chosen.sqlite")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val backup = activity.openFromDrawer(R.id.backupFragment) as BackupFragment

        backup.requireView().findViewById<View>(R.id.backup_to_device_button).performClick()
        activity.answer(Intent.ACTION_CREATE_DOCUMENT, document)
        pumpUntil("backup saved") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.device_backup_successful) }
        assertTrue(document.length() > 0)

        io { lists().insert(PackingList(0, "Beach", null, null, null, null, false)) }
        assertEquals(setOf("Alps", "Beach"), listNames().toSet())
        backup.requireView().findViewById<View>(R.id.restore_backup_button).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.answer(Intent.ACTION_GET_CONTENT, document)

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("backupRestored", false))
        assertEquals(listOf("Alps"), listNames())
    }

    @Test
    fun unpaidGetPremiumReportsTheBillingErrorAndTheDrawerStaysLocked() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val premium = activity.openFromDrawer(R.id.premiumFragment)

        premium.requireView().findViewById<View>(R.id.get_premium_button).performClick()

        pumpUntil("billing error shown") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.billing_launch_error) }
        assertFalse(activity.binding.navView.menu.findItem(R.id.backupFragment).isVisible)
        assertTrue(activity.binding.navView.menu.findItem(R.id.premiumFragment).isVisible)
    }
}

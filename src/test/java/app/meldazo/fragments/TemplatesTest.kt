package app.meldazo.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.MainActivity
import app.meldazo.R
import app.meldazo.billing.billingdb.LocalBillingDb
import app.meldazo.billing.billingdb2.PremiumState
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.RoomRepository
import app.meldazo.database2.Template
import app.meldazo.database2.TemplateDao
import com.google.android.material.navigation.NavigationView
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Templates (premium) from the drawer of MainActivity: browse, create, edit and delete. */
@RunWith(RobolectricTestRunner::class)
class TemplatesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = PackingListDatabase.getInstance(app)
    private val templateDao = db.joinDao() as TemplateDao

    private fun <T> inBackground(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun pumpUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met in time")
    }

    private fun templateNames(): List<String> =
        inBackground { db.query("SELECT template_name FROM templates_table", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } } }

    @Before
    fun paidUser() {
        inBackground { LocalBillingDb.getInstance(app).purchaseDao().insert(PremiumState(true)) }
    }

    @After
    fun forgetSingletons() {
        PackingListDatabase.resetInstance()
        RoomRepository.instance = null
        LocalBillingDb.instance = null
    }

    private fun openTemplates(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.templatesFragment, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun templateCardsShowAndTheirMenuDeletesOne() {
        inBackground {
            templateDao.insertTemplate(Template(0, "Weekend", "Two nights", null))
            templateDao.insertTemplate(Template(0, "Beach", null, null))
        }
        val activity = openTemplates()
        val cards = activity.findViewById<RecyclerView>(R.id.templates_recycler_view)
        pumpUntil { cards.childCount == 2 && cards.getChildAt(0).width > 0 }

        val beach = (0 until cards.childCount).map { cards.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.template_name).text == "Beach" }
        beach.findViewById<View>(R.id.template_context_menu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.deleteTemplate))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        pumpUntil { cards.childCount == 1 }
        assertEquals(listOf("Weekend"), templateNames())
        assertEquals(app.getString(R.string.template_deleted), ShadowToast.getTextOfLatestToast())
    }
}

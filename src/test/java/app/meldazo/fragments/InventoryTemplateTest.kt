/*
 * Checks the inventory opened from a template for a premium user. Setup stores premium, one
 * category, one bag, two items and a template holding Socks twice in that bag, leaving Tent off
 * the template. Each test opens the template through openTheOnlyTemplate, then the add-item
 * sheet's inventory option, and polls with pumpUntil. One test adds Tent with its plus button and
 * waits for its template join row; the other deletes every bag first and waits for Tent still to
 * be listed.
 */
package app.meldazo.fragments

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.MainActivity
import app.meldazo.R
import app.meldazo.forgetAppSingletons
import app.meldazo.inBackground
import app.meldazo.openTheOnlyTemplate
import app.meldazo.pumpUntil
import app.meldazo.billing.billingdb.LocalBillingDb
import app.meldazo.billing.billingdb2.PremiumState
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.Bag
import app.meldazo.database2.BagDao
import app.meldazo.database2.Category
import app.meldazo.database2.CategoryDaoImpl
import app.meldazo.database2.ItemDao
import app.meldazo.database2.ItemTemplateDao
import app.meldazo.database2.ItemTemplateJoin
import app.meldazo.database2.ListItem
import app.meldazo.database2.Template
import app.meldazo.database2.TemplateDao
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The inventory opened from a template's add-item sheet (premium). */
@RunWith(RobolectricTestRunner::class)
class InventoryTemplateTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks getInstance again.
     */
    private val db get() = PackingListDatabase.getInstance(app)

    @Before
    fun paidUserWithATemplate() {
        forgetAppSingletons()
        inBackground {
            LocalBillingDb.getInstance(app).purchaseDao().insert(PremiumState(true))
            val categoryId = (db.packingListDao() as CategoryDaoImpl).insert(Category(0, "Clothing", "#FF0000")).toInt()
            val bagId = (db.itemDao() as BagDao).insertBag(Bag(0, "Backpack", "#0000FF")).toInt()
            // The Socks id is kept for the template join below; the Tent id is not needed.
            val socks = (db.categoryDao() as ItemDao).insertItem(ListItem(0, "Socks", categoryId, 50, null, null, false)).toInt()
            (db.categoryDao() as ItemDao).insertItem(ListItem(0, "Tent", categoryId, 900, null, null, false))
            val templateId = (db.joinDao() as TemplateDao).insertTemplate(Template(0, "Hiking", null, null)).toInt()
            (db.templateDao() as ItemTemplateDao).insert(ItemTemplateJoin(socks, templateId, 2, bagId))
        }
    }

    @Test
    fun anItemAddedFromTheInventoryIsOnTheTemplate() {
        val activity = openTheInventory(openTheOnlyTemplate())
        var tent: View? = null
        pumpUntil {
            val rows = activity.findViewById<RecyclerView>(R.id.items_recycler_view)
            // Ready means the adapter holds Tent with a bag already selected and Tent's row is
            // attached, so the plus click below can be made on it.
            val ready = (rows?.adapter as? app.meldazo.adapters.QuantityAdapter)?.currentList?.any { it.itemName == "Tent" && it.selectedBagId != null } == true
            tent = rows?.let { r -> (0 until r.childCount).map(r::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.item_name).text == "Tent" } }
            ready && tent != null
        }
        tent!!.findViewById<View>(R.id.plus_button).performClick()
        // Counts join rows that tie Tent to a template; exactly one means the single click added
        // it once.
        pumpUntil { inBackground { db.query("SELECT item_quantity FROM item_template_join_table JOIN items_table ON item_id = itemId WHERE item_name = 'Tent'", null).use { it.count } } == 1 }
    }

    @Test
    fun withNoBagsTheInventoryStillListsTheItems() {
        val activity = openTheOnlyTemplate()
        // The bags are removed after the template screen is up but before the inventory opens.
        inBackground { db.openHelper.writableDatabase.execSQL("DELETE FROM bags_table") }
        openTheInventory(activity)
        // The label is the failure message; the check passes once the adapter lists Tent.
        pumpUntil("no rows without bags") {
            val rows = activity.findViewById<RecyclerView>(R.id.items_recycler_view)
            (rows?.adapter as? app.meldazo.adapters.QuantityAdapter)?.currentList?.any { it.itemName == "Tent" } == true
        }
    }

    private fun openTheInventory(activity: MainActivity): MainActivity {
        // The add-item fab opens a dialog, and idling the looper shows it before its inventory
        // option is clicked.
        activity.findViewById<View>(R.id.add_item_fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.inventory_textview).performClick()

        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        pumpUntil { navController.currentDestination?.id == R.id.inventoryTemplateContainerFragment }
        return activity
    }
}

/*
 * Checks the premium template item editor against the database: one test adds a new item to a
 * template from the add-item sheet, the other renames an item already in it. Before each test the
 * database gets a premium purchase, a Clothing category, a Backpack bag, a Socks item and a Hiking
 * template holding Socks twice in that bag. openEditor opens that template through
 * openTheOnlyTemplate, runs the caller's steps that lead to the editor, waits until navigation
 * reaches it and returns the editor fragment. Saved results are read back with raw SQL through
 * rows.
 */
package app.meldazo.fragments

import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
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
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A template's items in the template item editor (premium), reached from MainActivity's drawer. */
@RunWith(RobolectricTestRunner::class)
class TemplateItemEditorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = PackingListDatabase.getInstance(app)

    /**
     * Runs the query off the main thread and turns each result row into its columns joined by
     * single spaces; the cursor starts before the first row, hence moveToNext before each read,
     * and use closes it.
     */
    private fun rows(sql: String): List<String> =
        inBackground { db.query(sql, null).use { c -> List(c.count) { c.moveToNext(); (0 until c.columnCount).joinToString(" ") { i -> c.getString(i) } } } }

    @Before
    fun paidUserWithATemplate() {
        // The reset comes before seed, so all seeded rows are written after it.
        forgetAppSingletons()
        seed()
    }

    /**
     * All inserts run in one background call; each insert returns the new row id, converted to Int
     * and passed to the rows that refer to it.
     */
    private fun seed() = inBackground {
        LocalBillingDb.getInstance(app).purchaseDao().insert(PremiumState(true))
        val categoryId = (db.packingListDao() as CategoryDaoImpl).insert(Category(0, "Clothing", "#FF0000")).toInt()
        val bagId = (db.itemDao() as BagDao).insertBag(Bag(0, "Backpack", "#0000FF")).toInt()
        val socks = (db.categoryDao() as ItemDao).insertItem(ListItem(0, "Socks", categoryId, 50, null, null, false)).toInt()
        // The join row gives Socks quantity 2 in Backpack; the edit test expects that 2 to survive
        // a rename.
        val templateId = (db.joinDao() as TemplateDao).insertTemplate(Template(0, "Hiking", null, null)).toInt()
        (db.templateDao() as ItemTemplateDao).insert(ItemTemplateJoin(socks, templateId, 2, bagId))
    }

    /** Opens the template from the drawer and returns the editor's fragment once [open] has led to it. */
    private fun openEditor(open: (MainActivity) -> Unit): TemplateItemEditorFragment {
        val activity = openTheOnlyTemplate()
        open(activity)
        // The caller's clicks navigate asynchronously, so the editor is looked up only once the
        // current destination is the template item editor.
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        pumpUntil { navController.currentDestination?.id == R.id.templateItemEditorFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as TemplateItemEditorFragment
    }

    @Test
    fun aNewItemIsAddedToTheTemplateFromTheAddItemSheet() {
        val editor = openEditor { activity ->
            activity.findViewById<View>(R.id.add_item_fab).performClick()
            // Idle so the add-item sheet is showing before its create option is clicked.
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.create_textview).performClick()
        }
        // The editor fills bag and category from the only ones stored; waiting for both means the
        // save below carries them.
        pumpUntil { editor.binding.bag.text == "Backpack" && editor.binding.category.text == "Clothing" }
        editor.binding.nameEdit.setText("Tent")
        editor.binding.fab.performClick()

        // Saving leaves the editor; once it is removing or detached, the write is expected to be
        // done.
        pumpUntil { editor.isRemoving || !editor.isAdded }
        // Expected row: name Tent, quantity 1, bag Backpack and category id 1, the id of the only
        // category.
        assertEquals(listOf("Tent 1 Backpack 1"), rows("SELECT item_name, item_quantity, bag_name, category_id FROM items_table " +
            "JOIN item_template_join_table ON itemId = item_id JOIN bags_table ON bag_id = bagId WHERE item_name = 'Tent'"))
    }

    @Test
    fun aTemplateItemIsEditedFromItsRow() {
        val editor = openEditor { activity ->
            activity.findViewById<RecyclerView>(R.id.template_recycler_view).getChildAt(0).performClick()
        }
        // Waits for the stored name and quantity to load, so they cannot arrive after the new name
        // is typed and replace it.
        pumpUntil { editor.binding.nameEdit.text.toString() == "Socks" && editor.binding.quantity.text.isNotEmpty() }
        editor.binding.nameEdit.setText("Wool socks")
        editor.binding.fab.performClick()

        pumpUntil { editor.isRemoving || !editor.isAdded }
        // The template holds a single item, so the join yields one row: the new name with the
        // seeded quantity 2 kept.
        assertEquals(listOf("Wool socks 2"), rows("SELECT item_name, item_quantity FROM items_table JOIN item_template_join_table ON itemId = item_id"))
    }
}

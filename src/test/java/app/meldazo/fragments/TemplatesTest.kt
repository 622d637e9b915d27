/*
 * Exercises the premium templates screens of MainActivity: the card list, creating a template,
 * copying one into a list, its item view, sharing and TSV export, removing items, renaming and
 * deleting. Tests reach the screen from the drawer (openTemplates) or by navigating with a listId
 * (pickTemplateForList), which opens it in choosing mode. They wait with pumpUntil, act through
 * clicks and Robolectric's popup, menu and dialog shadows, then check raw SQL, shared intents,
 * written files and toasts. seedTemplateAndList gives most tests a Hiking template with Socks ×2
 * and Hat ×1 in Backpack, plus an empty list Alps.
 */
package app.meldazo.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.MainActivity
import app.meldazo.R
import app.meldazo.forgetAppSingletons
import app.meldazo.inBackground
import app.meldazo.pumpUntil
import app.meldazo.billing.billingdb.LocalBillingDb
import app.meldazo.billing.billingdb2.PremiumState
import app.meldazo.database.PackingListDatabase
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.meldazo.database2.Bag
import app.meldazo.database2.BagDao
import app.meldazo.database2.Category
import app.meldazo.database2.CategoryDaoImpl
import app.meldazo.database2.ItemDao
import app.meldazo.database2.ItemTemplateDao
import app.meldazo.database2.ItemTemplateJoin
import app.meldazo.database2.ListItem
import app.meldazo.database2.PackingList
import app.meldazo.database2.PackingListDaoImpl
import app.meldazo.database2.Template
import app.meldazo.database2.TemplateDao
import com.google.android.material.navigation.NavigationView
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
    /**
     * Getters, so every use asks getInstance again; joinDao() is cast to TemplateDao for the
     * template inserts.
     */
    private val db get() = PackingListDatabase.getInstance(app)
    private val templateDao get() = db.joinDao() as TemplateDao

    /**
     * Template names in table order, read off the main thread.
     */
    private fun templateNames(): List<String> =
        inBackground { db.query("SELECT template_name FROM templates_table", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } } }

    @Before
    fun paidUser() {
        forgetAppSingletons()
        // Every test here starts as a paid user, seeded after the reset.
        inBackground { LocalBillingDb.getInstance(app).purchaseDao().insert(PremiumState(true)) }
    }

    private fun openTemplates(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idle once so start-up work posted to the main looper has run before the drawer action
        // fires.
        shadowOf(Looper.getMainLooper()).idle()
        // The drawer item is fired directly, without waiting for it to become visible.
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
        // A width above zero means the cards have been laid out, so their child views can be found
        // and clicked.
        pumpUntil { cards.childCount == 2 && cards.getChildAt(0).width > 0 }

        // The card is found by its name, since the order of the two cards is not asserted.
        val beach = (0 until cards.childCount).map { cards.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.template_name).text == "Beach" }
        beach.findViewById<View>(R.id.template_context_menu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The shadow exposes the popup's click listener, which is called directly with the delete
        // item instead of tapping a shown menu.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.deleteTemplate))
        // Idle so the confirmation dialog exists before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // One card left shows the list observed the deletion; the table and toast below confirm
        // it.
        pumpUntil { cards.childCount == 1 }
        assertEquals(listOf("Weekend"), templateNames())
        assertEquals(app.getString(R.string.template_deleted), ShadowToast.getTextOfLatestToast())
    }

    /** A template holding two items (quantities 2 and 1, one bag) and an empty list; returns their ids. */
    private fun seedTemplateAndList(): Pair<Int, Int> = inBackground {
        val categoryId = (db.packingListDao() as CategoryDaoImpl).insert(Category(0, "Clothing", "#FF0000")).toInt()
        val bagId = (db.itemDao() as BagDao).insertBag(Bag(0, "Backpack", "#0000FF")).toInt()
        val items = db.categoryDao() as ItemDao
        // In a fresh database Socks gets item id 1 and Hat id 2, the ids the copy test expects in
        // listJoins.
        val socks = items.insertItem(ListItem(0, "Socks", categoryId, 50, null, null, false)).toInt()
        val hat = items.insertItem(ListItem(0, "Hat", categoryId, 80, null, null, false)).toInt()
        val templateId = templateDao.insertTemplate(Template(0, "Hiking", null, null)).toInt()
        (db.templateDao() as ItemTemplateDao).insert(ItemTemplateJoin(socks, templateId, 2, bagId))
        (db.templateDao() as ItemTemplateDao).insert(ItemTemplateJoin(hat, templateId, 1, bagId))
        // The list starts empty; tests fill it by copying the template.
        val listId = (db.settingsDao() as PackingListDaoImpl).insert(PackingList(0, "Alps", null, null, null, null, false)).toInt()
        // Returned as (templateId, listId).
        templateId to listId
    }

    /**
     * Each join row as itemId x quantity and packed flag, ordered by item id; Socks ×2 not packed
     * reads 1x2 packed=0.
     */
    private fun listJoins(listId: Int): List<String> = inBackground {
        db.query("SELECT item_id, item_quantity, is_packed FROM item_list_join_table WHERE list_id = ? ORDER BY item_id", arrayOf<Any>(listId))
            .use { c -> List(c.count) { c.moveToNext(); "${c.getInt(0)}x${c.getInt(1)} packed=${c.getInt(2)}" } }
    }

    private fun pickTemplateForList(listId: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Navigating with a listId argument opens templates in choosing mode, which the visible
        // select_template_text_view below confirms.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.templatesFragment, bundleOf("listId" to listId))
        shadowOf(Looper.getMainLooper()).idle()
        val cards = activity.findViewById<RecyclerView>(R.id.templates_recycler_view)
        // Each caller seeds exactly one template.
        pumpUntil { cards.childCount == 1 && cards.getChildAt(0).width > 0 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.select_template_text_view).visibility)
        cards.getChildAt(0).performClick()
        // Idle so the confirmation dialog exists before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return activity
    }

    @Test
    fun aTemplateIsCopiedIntoAnExistingListWithItsQuantities() {
        val (_, listId) = seedTemplateAndList()
        val activity = pickTemplateForList(listId)
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // After copying, the app returns to mainFragment.
        pumpUntil { navController.currentDestination?.id == R.id.mainFragment }
        assertEquals(2, listJoins(listId).size)
        // Socks (id 1) copied with quantity 2 and Hat (id 2) with quantity 1, neither packed.
        assertTrue(listJoins(listId).containsAll(listOf("1x2 packed=0", "2x1 packed=0")))
    }

    @Test
    fun copyingAnEmptyTemplateOnlyShowsTheEmptyTemplateAlert() {
        val listId = inBackground {
            templateDao.insertTemplate(Template(0, "Empty", null, null))
            (db.settingsDao() as PackingListDaoImpl).insert(PackingList(0, "Alps", null, null, null, null, false)).toInt()
        }
        pickTemplateForList(listId)
        // The safe cast tolerates a latest dialog of another kind while waiting; the test passes
        // once the shown message is the empty-template alert.
        pumpUntil {
            (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)?.text ==
            app.getString(R.string.empty_template_alert) }
        // Copying an empty template adds no join rows to the list.
        assertEquals(emptyList<String>(), listJoins(listId))
    }

    @Test
    fun aNewTemplateIsSavedAndOpened() {
        val activity = openTemplates()
        // This add button belongs to the empty view, shown because no template is stored yet.
        activity.findViewById<View>(R.id.empty_add_template_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.widget.EditText>(R.id.template_name).setText("City break")
        activity.findViewById<View>(R.id.save_template_fab).performClick()

        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // Saving opens the new template, and its name becomes the action bar title.
        pumpUntil { navController.currentDestination?.id == R.id.templateContainerFragment && activity.supportActionBar?.title == "City break" }
        assertEquals(listOf("City break"), templateNames())
        // The new template has no items, so its empty view is shown.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_view).visibility)
    }

    private fun openSeededTemplate(): MainActivity {
        val activity = openTemplates()
        val cards = activity.findViewById<RecyclerView>(R.id.templates_recycler_view)
        // Waits for the single card to be laid out before clicking it.
        pumpUntil { cards.childCount == 1 && cards.getChildAt(0).width > 0 }
        cards.getChildAt(0).performClick()
        // Ready once one category tab exists and both item rows are laid out; the views can be
        // null until the template's fragment has its view, hence the null checks.
        pumpUntil {
            val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.template_tabs)
            val rows = activity.findViewById<RecyclerView>(R.id.template_recycler_view)
            tabs?.tabCount == 1 && rows != null && rows.childCount == 2 && rows.getChildAt(0).width > 0
        }
        return activity
    }

    private fun row(activity: MainActivity, name: String): View {
        val rows = activity.findViewById<RecyclerView>(R.id.template_recycler_view)
        // First row whose item_name matches; first() throws if none is bound, which fails the
        // test.
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.item_name).text == name }
    }

    @Test
    fun aTemplatesItemsShowUnderTheirCategoryTab() {
        seedTemplateAndList()
        val activity = openSeededTemplate()
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.template_tabs)
        // One tab per category, and Clothing is the only one.
        assertEquals("Clothing", tabs.getTabAt(0)!!.text)
        val rows = activity.findViewById<RecyclerView>(R.id.template_recycler_view)
        val texts = (0 until rows.childCount).map { rows.getChildAt(it) }.map {
            it.findViewById<android.widget.TextView>(R.id.item_name).text.toString() + " " +
                it.findViewById<android.widget.TextView>(R.id.quantity).text
        }
        // Hat is listed before Socks, each with its quantity as ×n.
        assertEquals(listOf("Hat ×1", "Socks ×2"), texts)
    }

    /** Opens the template's export sheet and picks one of its options. */
    private fun pickExportOption(activity: MainActivity, option: Int) {
        // Invokes the share item of the activity's options menu; the export sheet is then added to
        // the child fragment manager of the activity's primary navigation fragment.
        shadowOf(activity).clickMenuItem(R.id.shareTemplate)
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // Waits for the dialog itself to be showing, since a DialogFragment can be added before
        // its dialog exists.
        pumpUntil { (host.findFragmentByTag("ExportBottomSheetFragment") as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing == true }
        (host.findFragmentByTag("ExportBottomSheetFragment") as androidx.fragment.app.DialogFragment).dialog!!.findViewById<View>(option).performClick()
    }

    private fun switchToBagView(activity: MainActivity) {
        shadowOf(activity).clickMenuItem(R.id.bagView)
        // Bag view regroups the tabs by bag; the first tab reading Backpack shows the switch took
        // effect.
        pumpUntil { activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.template_tabs)?.getTabAt(0)?.text == "Backpack" }
    }

    private fun shareTemplateAsPlainText(activity: MainActivity): String {
        pickExportOption(activity, R.id.plain_text_text_view)
        var chooser: android.content.Intent? = null
        // nextStartedActivity removes the intent from the queue, so ?: keeps the first one found
        // instead of replacing it with null on a later poll.
        pumpUntil { chooser = chooser ?: shadowOf(activity).nextStartedActivity; chooser != null }
        // The started intent is a chooser; the shared text is in the intent it wraps.
        return chooser!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
            .getStringExtra(android.content.Intent.EXTRA_TEXT)!!
    }

    @Test
    fun sharingATemplateAsPlainTextSendsItsItemsByCategoryAndInBagViewByBag() {
        seedTemplateAndList()
        // Registers a plain-text share target so the app's ACTION_SEND has a handler.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain"),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "other.app"; name = "Share" } })
        val activity = openSeededTemplate()
        val text = shareTemplateAsPlainText(activity)
        // The group heading is the upper-case category, then the item names, with a quantity in
        // parentheses only above 1: Hat, Socks (2).
        assertTrue(text, text.contains("Hiking") && text.contains("CLOTHING\nHat\nSocks (2)"))

        switchToBagView(activity)
        val byBag = shareTemplateAsPlainText(activity)
        // In bag view the heading is the bag name.
        assertTrue(byBag, byBag.contains("BACKPACK\nHat\nSocks (2)"))
    }

    private fun exportTemplateAsTsv(activity: MainActivity): List<String> {
        // Deletes any earlier export first, so the wait below cannot pass on the file from the
        // previous export in the same test.
        val file = java.io.File(java.io.File(app.filesDir, "documents"), app.getString(R.string.tsv_filename)).apply { delete() }
        pickExportOption(activity, R.id.tsv_text_view)
        // Waits until the file both exists and holds the created-with line.
        pumpUntil { file.exists() && file.readText().contains(app.getString(R.string.created_with_meldazo)) }
        return file.readLines()
    }

    @Test
    fun aTemplateExportsAsTsvByCategoryAndInBagViewByBag() {
        seedTemplateAndList()
        val activity = openSeededTemplate()
        var rows = exportTemplateAsTsv(activity)
        val category = rows.indexOf("Clothing")
        // Lines after the group heading: name, quantity, quantity × item weight / 1000 with three
        // decimals (Socks 2 × 50 = 100 → 0.100, Hat 80 → 0.080), the bag, then the group subtotal
        // 0.080 + 0.100 = 0.180.
        assertEquals(listOf("Hat\t1\t0.080\tBackpack\t", "Socks\t2\t0.100\tBackpack\t", "\t\t0.180"), rows.subList(category + 1, category + 4))

        switchToBagView(activity)
        rows = exportTemplateAsTsv(activity)
        val bag = rows.indexOf("Backpack")
        // In bag view the groups are bags and the fourth column names the category.
        assertEquals(listOf("Hat\t1\t0.080\tClothing\t", "Socks\t2\t0.100\tClothing\t", "\t\t0.180"), rows.subList(bag + 1, bag + 4))
        // Bag view also holds a summary line per category and the grand TOTAL, both 0.180 for this
        // data.
        assertTrue(rows.toString(), rows.containsAll(listOf("Clothing\t\t0.180", "TOTAL\t\t0.180")))
    }

    /**
     * Reads the first column of the first row, for COUNT(*) or any single-value query.
     */
    private fun count(sql: String): Int = inBackground { db.query(sql, null).use { it.moveToFirst(); it.getInt(0) } }

    @Test
    fun aTemplateItemIsRemovedFromTheTemplateOrDeletedEverywhere() {
        seedTemplateAndList()
        val activity = openSeededTemplate()

        // The long-click sheet offers removing the item from this template only.
        row(activity, "Socks").performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.remove_item_textview).performClick()
        // One join left, yet both items still exist: removal drops only the template link.
        pumpUntil { count("SELECT COUNT(*) FROM item_template_join_table") == 1 }
        assertEquals(2, count("SELECT COUNT(*) FROM items_table"))

        // Waits for Socks to leave the list before Hat's row is looked up.
        pumpUntil { activity.findViewById<RecyclerView>(R.id.template_recycler_view).childCount == 1 }
        row(activity, "Hat").findViewById<View>(R.id.item_context_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Unlike removal, deleting asks for confirmation and removes the item itself.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_item_textview).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Hat gone from items_table and no joins left, so its template join went with it.
        pumpUntil { count("SELECT COUNT(*) FROM items_table WHERE item_name = 'Hat'") == 0 }
        assertEquals(0, count("SELECT COUNT(*) FROM item_template_join_table"))
        assertEquals(app.getString(R.string.item_deleted), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNewListIsMadeFromATemplateAndOpened() {
        seedTemplateAndList()
        val activity = openTemplates()
        val cards = activity.findViewById<RecyclerView>(R.id.templates_recycler_view)
        pumpUntil { cards.childCount == 1 && cards.getChildAt(0).width > 0 }
        cards.getChildAt(0).findViewById<View>(R.id.template_context_menu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Creating a list from the card's popup opens a dialog asking for the list name.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.createList))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Padded with spaces; the lookup below matches exactly Dolomites, so the saved name must
        // be trimmed.
        dialog.findViewById<android.widget.EditText>(R.id.new_list_name)!!.setText("  Dolomites ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // The new list opens in listContainerFragment.
        pumpUntil { navController.currentDestination?.id == R.id.listContainerFragment }
        val listId = inBackground {
            db.query("SELECT listId FROM packing_lists_table WHERE list_name = 'Dolomites'", null).use { it.moveToFirst(); it.getInt(0) }
        }
        // Both template items are copied into the new list, and current_list points at it.
        assertEquals(2, listJoins(listId).size)
        assertEquals(listId, count("SELECT list_id FROM current_list"))
    }

    @Test
    fun aTemplateIsRenamedFromItsScreenOneBackReachesTheTemplatesAndItIsDeletedInTheEditor() {
        seedTemplateAndList()
        val activity = openSeededTemplate()
        // clickMenuItem returns true only if the item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.editTemplate))
        shadowOf(Looper.getMainLooper()).idle()
        val name = activity.findViewById<android.widget.EditText>(R.id.template_name)
        // Waits for the stored name to load before replacing it.
        pumpUntil { name.text.toString() == "Hiking" }
        name.setText("Hiking, two days")
        activity.findViewById<View>(R.id.save_template_fab).performClick()
        pumpUntil { activity.supportActionBar?.title == "Hiking, two days" }
        assertEquals(listOf("Hiking, two days"), templateNames())
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // One Back must reach the templates screen, so saving the rename must not leave the editor
        // on the back stack.
        activity.onBackPressed()
        pumpUntil("one Back reaches the templates") { navController.currentDestination?.id == R.id.templatesFragment }
        val cards = activity.findViewById<RecyclerView>(R.id.templates_recycler_view)
        pumpUntil { cards.childCount == 1 && cards.getChildAt(0).width > 0 }
        cards.getChildAt(0).performClick()
        pumpUntil { navController.currentDestination?.id == R.id.templateContainerFragment }

        assertTrue(shadowOf(activity).clickMenuItem(R.id.editTemplate))
        pumpUntil { activity.findViewById<android.widget.EditText>(R.id.template_name)?.text.toString() == "Hiking, two days" }
        // Delete is offered from the editor's menu and is followed by a confirmation.
        shadowOf(activity).clickMenuItem(R.id.deleteTemplate)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleting returns to the templates screen and removes the template's item joins as well.
        pumpUntil { navController.currentDestination?.id == R.id.templatesFragment && templateNames().isEmpty() }
        assertEquals(0, count("SELECT COUNT(*) FROM item_template_join_table"))
    }
}

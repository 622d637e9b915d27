/*
 * Tests the inventory screen both when opened from the drawer and when opened to add items to a
 * trip. Setup stores two categories with four items, three of them in Clothes, and then builds
 * MainActivity. Helpers find the current destination in the nav host, wait for the Clothes tab's
 * list to show an exact sequence of names, and read a trip's join rows back with SQL. The adding
 * tests turn on whether a bag is selected: with one, plus and minus clicks create, raise and
 * remove join rows; without one, the missing bag alert shows and nothing is stored.
 */
package app.meldazo.fragments

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.MainActivity
import app.meldazo.R
import app.meldazo.forgetAppSingletons
import app.meldazo.inBackground
import app.meldazo.pumpUntil
import app.meldazo.adapters.InventoryItemAdapter
import app.meldazo.database.PackingListDatabase
import app.meldazo.database2.Bag
import app.meldazo.database2.BagDao
import app.meldazo.database2.Category
import app.meldazo.database2.CategoryDaoImpl
import app.meldazo.database2.ItemDao
import app.meldazo.database2.ListItem
import app.meldazo.database2.PackingList
import app.meldazo.database2.PackingListDaoImpl
import app.meldazo.dialog.MessageDialogFragment
import app.meldazo.itemlist.InventoryItemListFragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The inventory, reached from MainActivity's drawer or, to add items, for the current list. */
@RunWith(RobolectricTestRunner::class)
class InventoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: PackingListDatabase
    private lateinit var activity: MainActivity
    /**
     * A getter, so it casts what db returns on each use; db must be set first.
     */
    private val items get() = db.categoryDao() as ItemDao
    /**
     * Id of the Clothes category, filled in setUp and used by clothesTab to pick that tab's page.
     */
    private var clothes = 0

    @Before
    fun setUp() {
        forgetAppSingletons()
        db = PackingListDatabase.getInstance(app)
        inBackground {
            val categories = db.packingListDao() as CategoryDaoImpl
            clothes = categories.insert(Category(0, "Clothes", "#ff0000")).toInt()
            val food = categories.insert(Category(0, "Food", "#00ff00")).toInt()
            items.insertItem(ListItem(0, "Socks", clothes, 50, null, null, false))
            items.insertItem(ListItem(0, "Jacket", clothes, 900, null, null, false))
            items.insertItem(ListItem(0, "Hat", clothes, 80, null, null, false))
            items.insertItem(ListItem(0, "Apple", food, 150, null, null, false))
        }
        // The activity is built only after the rows are stored.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun container(): InventoryContainerFragment {
        // Waits for the inventory container to become the current destination before returning it.
        pumpUntil { host().childFragmentManager.primaryNavigationFragment is InventoryContainerFragment }
        return host().childFragmentManager.primaryNavigationFragment as InventoryContainerFragment
    }

    private fun openInventoryFromDrawer() {
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.inventoryContainerFragment, 0)
        container()
    }

    /** The list of the Clothes tab, once it shows the names given. */
    private fun clothesTab(vararg names: String): RecyclerView {
        var list: RecyclerView? = null
        pumpUntil {
            // Pages are matched by their categoryId argument and must have a view. The list counts
            // as ready only when the adapter's names equal the given ones in that exact order and
            // the same number of rows is attached.
            val page = container().childFragmentManager.fragments.filterIsInstance<InventoryItemListFragment>()
                .firstOrNull { it.requireArguments().getInt("categoryId") == clothes && it.view != null }
            list = page?.itemsRecyclerView
            (list?.adapter as InventoryItemAdapter?)?.currentList?.map { it.itemName } == names.toList() &&
                list!!.childCount == names.size
        }
        return list!!
    }

    private fun RecyclerView.row(name: String): View =
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.item_name).text == name }

    @Test
    fun theInventoryShowsItemsByCategoryTabAndSortsByWeight() {
        openInventoryFromDrawer()
        val tabs = activity.findViewById<TabLayout>(R.id.inventory_tabs)
        pumpUntil { tabs.tabCount == 2 }
        assertEquals(listOf("Clothes", "Food"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        // With no sort chosen the Clothes tab is in name order.
        clothesTab("Hat", "Jacket", "Socks")

        shadowOf(activity).clickMenuItem(R.id.sortByWeight)
        // Sorting by weight puts the heaviest first: Jacket 900, Hat 80, Socks 50.
        clothesTab("Jacket", "Hat", "Socks")
    }

    @Test
    fun aNewInventoryItemAppearsInItsTab() {
        openInventoryFromDrawer()
        clothesTab("Hat", "Jacket", "Socks")
        activity.findViewById<View>(R.id.new_item_fab).performClick()
        pumpUntil { host().childFragmentManager.primaryNavigationFragment is ItemEditorFragment }
        val editor = host().childFragmentManager.primaryNavigationFragment!!.requireView()
        // Waits until the editor has filled in a category before naming and saving the item;
        // Gloves then shows in Clothes, first by name.
        pumpUntil { editor.findViewById<TextView>(R.id.category).text.isNotEmpty() }
        editor.findViewById<EditText>(R.id.item_name_edit_text).setText("Gloves")
        editor.findViewById<View>(R.id.save_item_fab).performClick()

        clothesTab("Gloves", "Hat", "Jacket", "Socks")
    }

    @Test
    fun anItemDeletedFromItsMenuLeavesTheInventory() {
        openInventoryFromDrawer()
        // The row's menu button opens a dialog whose delete option then asks for confirmation.
        clothesTab("Hat", "Jacket", "Socks").row("Hat").findViewById<View>(R.id.item_menu_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_item_textview).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        clothesTab("Jacket", "Socks")
        // Besides leaving the tab, the delete shows a toast and removes the row from items_table.
        assertEquals(app.getString(R.string.item_deleted), ShadowToast.getTextOfLatestToast())
        assertNull(inBackground { db.query("SELECT itemId FROM items_table WHERE item_name = 'Hat'", null).use { if (it.moveToFirst()) it.getInt(0) else null } })
    }

    /** Opens the trip on the trips list, then the add-item sheet's "inventory" option, as a user adds from the inventory. */
    private fun addToCurrentList(): Int {
        // The trip is stored after the activity is up, so the trips list must pick it up before
        // its row can be clicked.
        val listId = inBackground { (db.settingsDao() as PackingListDaoImpl).insert(PackingList(0, "Alps", null, null, null, "#000000", false)).toInt() }
        val trips = activity.findViewById<RecyclerView>(R.id.main_recycler_view)
        fun tripRow() = (0 until trips.childCount).map { trips.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView?>(R.id.packing_list_title)?.text == "Alps" }
        pumpUntil { tripRow() != null }
        tripRow()!!.performClick()
        pumpUntil { host().childFragmentManager.primaryNavigationFragment is ListContainerFragment }
        val list = host().childFragmentManager.primaryNavigationFragment as ListContainerFragment
        // The fab is only pressed once the list's view model has its summary counts.
        pumpUntil { ListContainerFragment.getListContainerViewModel(list).summaryCounts.value != null }
        activity.findViewById<View>(R.id.add_item_fab).performClick()
        // The add-item sheet is a dialog fragment tagged BottomSheetFragment in the list screen's
        // child manager.
        pumpUntil { (list.childFragmentManager.findFragmentByTag("BottomSheetFragment") as DialogFragment?)?.dialog?.isShowing == true }
        (list.childFragmentManager.findFragmentByTag("BottomSheetFragment") as DialogFragment)
            .requireDialog().findViewById<View>(R.id.inventory_textview).performClick()
        // The inventory opened this way carries addingToList set to true.
        assertEquals(true, container().requireArguments().getBoolean("addingToList"))
        return listId
    }

    /**
     * Inner joins keep only join rows whose item and bag exist; each row becomes text such as
     * Socks x1 in Backpack, ordered by item name.
     */
    private fun joins(listId: Int): List<String> = inBackground {
        db.query("SELECT item_name, item_quantity, bag_name FROM item_list_join_table INNER JOIN items_table ON itemId = item_id" +
            " INNER JOIN bags_table ON bagId = bag_id WHERE list_id = ? ORDER BY item_name", arrayOf<Any>(listId))
            .use { c -> List(c.count) { c.moveToNext(); "${c.getString(0)} x${c.getInt(1)} in ${c.getString(2)}" } }
    }

    @Test
    fun itemsAddedFromTheInventoryGoIntoTheChosenBagWithTheirQuantities() {
        inBackground { (db.itemDao() as BagDao).insertBag(Bag(0, "Backpack", "#0000ff")) }
        val listId = addToCurrentList()
        // The container picks up the only stored bag and shows its name.
        pumpUntil { container().binding.bag.text.toString() == "Backpack" }
        // Every item must have a selected bag before the plus clicks are made.
        pumpUntil { (clothesTab("Hat", "Jacket", "Socks").adapter as InventoryItemAdapter).currentList.all { it.selectedBagId != null } }
        clothesTab("Hat", "Jacket", "Socks").row("Socks").findViewById<View>(R.id.plus_button).performClick()
        pumpUntil { joins(listId) == listOf("Socks x1 in Backpack") }
        clothesTab("Hat", "Jacket", "Socks").row("Hat").findViewById<View>(R.id.plus_button).performClick()
        pumpUntil { joins(listId).size == 2 }
        // Waits for the Socks row to show 1, so the second plus starts from the stored quantity
        // and gives 2.
        pumpUntil { clothesTab("Hat", "Jacket", "Socks").row("Socks").findViewById<TextView>(R.id.quantity).text == "1" }
        clothesTab("Hat", "Jacket", "Socks").row("Socks").findViewById<View>(R.id.plus_button).performClick()
        pumpUntil { joins(listId) == listOf("Hat x1 in Backpack", "Socks x2 in Backpack") }

        // Waits for the minus button to be visible; one click on Hat at quantity 1 removes its
        // join row entirely.
        pumpUntil { clothesTab("Hat", "Jacket", "Socks").row("Hat").findViewById<View>(R.id.minus_button).visibility == View.VISIBLE }
        clothesTab("Hat", "Jacket", "Socks").row("Hat").findViewById<View>(R.id.minus_button).performClick()
        pumpUntil { joins(listId) == listOf("Socks x2 in Backpack") }
    }

    @Test
    fun aBagMadeWhileAddingComesBackSelectedAndTakesTheItem() {
        val listId = addToCurrentList()
        pumpUntil { activity.findViewById<View>(R.id.add_bag_button).isShown }
        activity.findViewById<View>(R.id.add_bag_button).performClick()
        // Waits until the bag editor's colour picker has rows, then names the bag, picks the first
        // colour and saves.
        pumpUntil { activity.findViewById<RecyclerView?>(R.id.colour_picker_recycler_view)?.childCount ?: 0 > 0 }
        activity.findViewById<TextInputLayout>(R.id.bag_name_layout).editText!!.setText("Daypack")
        activity.findViewById<RecyclerView>(R.id.colour_picker_recycler_view).getChildAt(0).performClick()
        activity.findViewById<View>(R.id.save_bag_fab).performClick()

        // Back in the inventory the new bag is the one selected.
        pumpUntil { container().binding.bag.text.toString() == "Daypack" }
        pumpUntil { (clothesTab("Hat", "Jacket", "Socks").adapter as InventoryItemAdapter).currentList.all { it.selectedBagId != null } }
        clothesTab("Hat", "Jacket", "Socks").row("Socks").findViewById<View>(R.id.plus_button).performClick()
        pumpUntil { joins(listId) == listOf("Socks x1 in Daypack") }
    }

    @Test
    fun withoutABagAnItemIsNotAddedAndTheMissingBagAlertShows() {
        val listId = addToCurrentList()
        // With no bag stored, the plus click is made without waiting for a selected bag.
        clothesTab("Hat", "Jacket", "Socks").row("Socks").findViewById<View>(R.id.plus_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The alert is a MessageDialogFragment tagged dialog in the parent manager of the first
        // page, and its stringRes argument names the message.
        val alert = container().childFragmentManager.fragments.filterIsInstance<InventoryItemListFragment>()
            .first().parentFragmentManager.findFragmentByTag("dialog") as DialogFragment
        assertEquals(R.string.missing_bag_alert, (alert as MessageDialogFragment).requireArguments().getInt("stringRes"))
        // No join row was stored for the trip.
        assertEquals(emptyList<String>(), joins(listId))
    }
}

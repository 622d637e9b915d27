/*
 * Seeds one unstarted trip with three items across two categories and two bags, then opens it from
 * MainActivity under Robolectric to check the list screen. The checks cover category and bag tabs,
 * packing and its count, hide-packed and uncheck-all, the all-packed card, the add-item sheet and
 * the filter by bag. The @Before method writes everything through RoomRepository on a background
 * thread before any activity exists. Each test builds its own activity and waits with pumpUntil on
 * visible texts or on the joins read back through listItemDao.
 */
package app.meldazo.fragments

import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.MainActivity
import app.meldazo.R
import app.meldazo.forgetAppSingletons
import app.meldazo.inBackground
import app.meldazo.pumpUntil
import app.meldazo.database2.Bag
import app.meldazo.database2.Category
import app.meldazo.database2.ItemListJoin
import app.meldazo.database2.ListItem
import app.meldazo.database2.PackingList
import app.meldazo.database2.RoomRepository
import app.meldazo.database2.Template
import com.google.android.material.tabs.TabLayout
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

/** The list screen, reached from MainActivity by tapping a trip: tabs, packing, filters, adding. */
@RunWith(RobolectricTestRunner::class)
class ListScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the repository instance again after forgetAppSingletons.
     */
    private val repository get() = RoomRepository.getInstance(app)
    /**
     * Set by the seeding and used by joins() and by the navigation-argument check.
     */
    private var listId = 0

    @Before
    fun aTripWithThreeItems() {
        forgetAppSingletons()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("firstRun", false).commit()
        inBackground {
            listId = repository.listDao.insert(PackingList(0, "Trip", null, null, null, null, false)).toInt()
            val clothes = repository.categoryDao.insert(Category(0, "Clothes", "#ff0000")).toInt()
            val tools = repository.categoryDao.insert(Category(0, "Tools", "#00ff00")).toInt()
            val backpack = repository.bagDao.insertBag(Bag(0, "Backpack", "#0000ff")).toInt()
            val duffel = repository.bagDao.insertBag(Bag(0, "Duffel", "#ffff00")).toInt()
            // Shirt and Socks are Clothes and Knife is Tools; Shirt and Knife go in Backpack and
            // Socks in Duffel; each weighs 100 with quantity 1, unpacked. Every expected tab and
            // row below follows from this table.
            for ((name, category, bag) in listOf(Triple("Shirt", clothes, backpack),
                    Triple("Socks", clothes, duffel), Triple("Knife", tools, backpack))) {
                val itemId = repository.itemDao.insertItem(ListItem(0, name, category, 100, null, null, false)).toInt()
                repository.listItemDao.insertJoin(ItemListJoin(itemId, listId, 1, bag, false, false, null))
            }
        }
    }

    /**
     * Collects the text of visible TextViews only; anything inside a hidden parent is skipped.
     */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Starts the app and taps the trip, as a user opens a list. */
    private fun openTrip(): MainActivity {
        // The activity starts only after each test's extra seeding, such as packed joins or a
        // template, so the screen loads that data.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val trips = activity.findViewById<RecyclerView>(R.id.main_recycler_view)
        pumpUntil("trip listed") { "Trip" in trips.texts() }
        (0 until trips.childCount).map { trips.getChildAt(it) }.first { "Trip" in it.texts() }.performClick()
        pumpUntil("list screen shown") { activity.findViewById<View>(R.id.list_tabs) != null }
        return activity
    }

    /**
     * The tab titles in their on-screen order.
     */
    private fun MainActivity.tabs(): List<String> = findViewById<TabLayout>(R.id.list_tabs).let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** The names on the page on show (none while it is being made). */
    private fun MainActivity.rowTexts(): List<String> =
        findViewById<RecyclerView?>(R.id.list_recycler_view)?.texts() ?: emptyList()

    /**
     * Throws if no attached row shows the name, so callers wait for the name first.
     */
    private fun MainActivity.row(name: String): View = findViewById<RecyclerView>(R.id.list_recycler_view).let { rows ->
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { name in it.texts() }
    }

    /**
     * A snapshot of every join of the trip, read off the main thread.
     */
    private fun joins() = inBackground { repository.listItemDao.getJoinsForList(listId) }

    @Test
    fun theListShowsItsItemsUnderCategoryTabsAndByBagInBagView() {
        val activity = openTrip()
        // Both seeded categories hold items, so each gets a tab.
        pumpUntil("category tabs") { activity.tabs() == listOf("Clothes", "Tools") }
        pumpUntil("clothes listed") { activity.rowTexts().containsAll(listOf("Shirt", "Socks")) }
        // The action bar carries the trip's name.
        assertEquals("Trip", activity.supportActionBar!!.title.toString())

        // Bag view regroups by bag: the Backpack page lists Knife and Shirt.
        shadowOf(activity).clickMenuItem(R.id.bagView)
        pumpUntil("bag tabs") { activity.tabs() == listOf("Backpack", "Duffel") }
        pumpUntil("backpack listed") { activity.rowTexts().containsAll(listOf("Knife", "Shirt")) }
    }

    @Test
    fun packingAnItemCountsItStrikesItThroughAndHidePackedAndUncheckAllFollow() {
        val activity = openTrip()
        pumpUntil("shirt listed") { "Shirt" in activity.rowTexts() }
        activity.row("Shirt").findViewById<CheckBox>(R.id.packed_checkbox).performClick()

        // Ticking the box is persisted: exactly one join becomes packed.
        pumpUntil("shirt packed") { joins().count { it.isPacked } == 1 }
        // The count text is built from total_packed_items with "1" of "3" and can appear anywhere
        // in the window.
        pumpUntil("count shown") { activity.getString(R.string.total_packed_items, "1", "3") in activity.window.decorView.texts() }
        pumpUntil("shirt struck through") {
            // A packed item's name is drawn with the strike-through paint flag.
            activity.row("Shirt").findViewById<TextView>(R.id.item_name).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0
        }

        shadowOf(activity).clickMenuItem(R.id.hidePacked)
        // Socks must still show, so the page is not simply empty.
        pumpUntil("shirt hidden") { "Shirt" !in activity.rowTexts() && "Socks" in activity.rowTexts() }

        shadowOf(activity).clickMenuItem(R.id.uncheckAll)
        pumpUntil("all unchecked") { joins().none { it.isPacked } }
    }

    @Test
    fun withEveryItemPackedTheAllPackedCardShowsAndItsButtonUnchecksAll() {
        // Every join is packed before the activity exists, so the screen first opens in the
        // all-packed state.
        inBackground { joins().forEach { it.isPacked = true; repository.listItemDao.updateJoin(it) } }
        val activity = openTrip()
        val card = activity.findViewById<View>(R.id.all_packed_view)
        pumpUntil("all-packed card") { card.visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.all_packed_button).performClick()
        pumpUntil("all unchecked") { joins().none { it.isPacked } }
        // The card hides once no item is packed.
        pumpUntil("card gone") { card.visibility == View.GONE }
    }

    /** Taps the add button and returns the add-item sheet's options. */
    private fun MainActivity.addItemOptions(): View {
        // On the list screen the nav host's current fragment is ListContainerFragment.
        val container = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ListContainerFragment
        // What the sheet offers follows the inventory and template counts, read once.
        pumpUntil("counts read") { ListContainerFragment.getListContainerViewModel(container).summaryCounts.value != null }
        findViewById<View>(R.id.add_item_fab).performClick()
        // Filled inside the poll, once the sheet has been found.
        lateinit var sheet: DialogFragment
        pumpUntil("add-item sheet shown") {
            (container.childFragmentManager.findFragmentByTag("BottomSheetFragment") as DialogFragment?)
                ?.also { sheet = it }?.dialog?.isShowing == true
        }
        // The create option's rootView is the whole sheet, so the other options can be looked up
        // from it.
        return sheet.requireDialog().findViewById<View>(R.id.create_textview).rootView
    }

    @Test
    fun theAddButtonOffersCreateAndInventoryAndCreateOpensTheItemEditor() {
        val activity = openTrip()
        val options = activity.addItemOptions()
        // The seeded items make the inventory option visible; with no template, that option stays
        // gone.
        assertEquals(View.VISIBLE, options.findViewById<View>(R.id.inventory_textview).visibility)
        assertEquals(View.GONE, options.findViewById<View>(R.id.template_textview).visibility)

        options.findViewById<View>(R.id.create_textview).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.itemEditorFragment, navController.currentDestination!!.id)
        // The editor receives the trip's id as its listId argument.
        assertEquals(listId, navController.currentBackStackEntry!!.arguments!!.getInt("listId"))
    }

    @Test
    fun withATemplateTheSheetOffersItAndUnpaidItLeadsToPremium() {
        // A single template is enough to show the template option.
        inBackground { repository.templateDao.insertTemplate(Template(0, "Weekend", null, null)) }
        val activity = openTrip()
        val template = activity.addItemOptions().findViewById<View>(R.id.template_textview)
        assertEquals(View.VISIBLE, template.visibility)
        template.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // No premium state is seeded, so the template option leads to the premium screen.
        assertEquals(R.id.premiumFragment, navController.currentDestination!!.id)
    }

    @Test
    fun filteringByABagKeepsItsItemsAndNamesTheBag() {
        val activity = openTrip()
        pumpUntil("category tabs") { activity.tabs() == listOf("Clothes", "Tools") }
        shadowOf(activity).clickMenuItem(R.id.filterByBag)
        // The filter opens an AppCompat AlertDialog that lists the bags.
        val bags = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        assertEquals(listOf("Backpack", "Duffel"), (0 until bags.adapter.count).map { bags.adapter.getItem(it).toString() })
        // Position 1 is Duffel in the list checked just above.
        bags.performItemClick(null, 1, 1)

        // Only Socks is in Duffel, so Clothes is the only tab left.
        pumpUntil("only the duffel's category") { activity.tabs() == listOf("Clothes") }
        pumpUntil("only socks") { activity.rowTexts().contains("Socks") && "Shirt" !in activity.rowTexts() }
        // The chosen bag's name is shown somewhere on the screen.
        assertTrue("Duffel" in activity.window.decorView.texts())
    }
}

/*
 * Drives MainActivity under Robolectric to exercise the item editor from end to end: adding,
 * editing, removing and deleting items, weights and quantities, images, and categories or bags
 * made from inside the editor. setUp clears the app singletons, marks the first run as done and
 * starts the activity. Helpers seed a list, a category, a bag and items on a background thread,
 * then reach the editor by clicking the same views a user would. Each test acts through views and
 * dialogs and pumps the main looper with pumpUntil until the screen or the database reaches the
 * expected state. Data must be inserted before openTrip, because the trip row is looked for on the
 * main screen.
 */
package app.meldazo.fragments

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.ImageViewActivity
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
import app.meldazo.dialog.DeleteItemDialogFragment
import app.meldazo.dialog.ItemContextMenuDialogFragment
import app.meldazo.dialog.MessageDialogFragment
import app.meldazo.dialog.QuantityPickerDialogFragment
import app.meldazo.dialog.RemoveItemDialogFragment
import app.meldazo.dialog.WeightDialogFragment
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The item editor on a list, reached from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ItemEditorTest {
    /**
     * The Robolectric application; the database, the preferences and the billing database are all
     * obtained from it.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: PackingListDatabase
    private lateinit var activity: MainActivity
    /**
     * A getter rather than a stored value, so each access reads the db that setUp assigned for
     * this test; whatever categoryDao() returns is cast to ItemDao and used for every item insert
     * and read here.
     */
    private val items get() = db.categoryDao() as ItemDao
    /**
     * Also re-read on each access; the result of bagDao() serves as the join DAO for every join
     * query in these tests.
     */
    private val joins get() = db.bagDao() as ItemListJoinDaoImpl

    @Before
    fun setUp() {
        // Cleared first so that getInstance below and the activity build fresh singletons instead
        // of reusing those from an earlier test.
        forgetAppSingletons()
        db = PackingListDatabase.getInstance(app)
        // commit writes synchronously, so the flag is stored before the activity below starts and
        // reads the preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("firstRun", false).commit()
        // setup() takes the activity through create, start and resume, so its views exist for
        // findViewById.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** A list (started yesterday when [started]) with the categories and bags the editor offers. */
    private fun newList(started: Boolean = false): Int = inBackground {
        (db.packingListDao() as CategoryDaoImpl).insert(Category(0, "Clothes", "#ff0000"))
        (db.itemDao() as BagDao).insertBag(Bag(0, "Backpack", "#00ff00"))
        // A start date of yesterday makes the trip count as started, which the reason-asking tests
        // need; null leaves the trip unstarted.
        val start = if (started) Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) } else null
        (db.settingsDao() as PackingListDaoImpl).insert(PackingList(0, "Alps", start, null, null, "#000000", false)).toInt()
    }

    private fun newItemOn(listId: Int, quantity: Int = 1, name: String = "Socks"): Int = inBackground {
        val itemId = items.insertItem(ListItem(0, name, 1, 120, null, null, false)).toInt()
        joins.insertJoin(ItemListJoin(itemId, listId, quantity, 1, false, false, null))
        itemId
    }

    /**
     * Gathers the text of every visible TextView under this view, depth first. A hidden parent
     * hides all its children, so text inside a gone card is never matched.
     */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Nullable because the list's RecyclerView exists only once a trip has been opened.
     */
    private fun rows(): RecyclerView? = activity.findViewById(R.id.list_recycler_view)

    /**
     * Recurses through every nested child fragment manager, so fragments added by child fragments
     * are found as well.
     */
    private fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }

    private fun fragments() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.all() }

    /**
     * Searches the whole fragment tree by type, because the menu may sit in a child fragment
     * manager; returns null until the menu has been added.
     */
    private fun contextMenu() = fragments().filterIsInstance<ItemContextMenuDialogFragment>().firstOrNull()

    /**
     * Only attached children are searched, so the row must be laid out to be found. It matches
     * when the name equals one of the row's visible texts.
     */
    private fun RecyclerView.row(name: String): View? = (0 until childCount).map { getChildAt(it) }.firstOrNull { name in it.texts() }

    /** Taps the trip on the main screen; its items are then on show. */
    private fun openTrip(): RecyclerView? {
        val trips = activity.findViewById<RecyclerView>(R.id.main_recycler_view)
        // Waits for the trips adapter to bind the seeded trip before the row is clicked.
        pumpUntil { trips.row("Alps") != null }
        trips.row("Alps")!!.performClick()
        // list_tabs appears only once the list screen is inflated, so its presence marks the end
        // of the navigation.
        pumpUntil { activity.findViewById<View?>(R.id.list_tabs) != null }
        return activity.findViewById(R.id.list_recycler_view)
    }

    /** Opens the editor from the list screen: a new item through the add button, else by tapping the item. */
    private fun openEditor(listId: Int, itemId: Int = -1): View {
        openTrip()
        // -1 means "create a new item"; any other id takes the tap-an-existing-row path.
        if (itemId == -1) {
            // An empty trip offers its add button on the empty card; with nothing in the inventory it
            // opens the editor at once, else the add-item sheet's "create" does.
            pumpUntil { activity.findViewById<View>(R.id.empty_add_item_button).isShown }
            activity.findViewById<View>(R.id.empty_add_item_button).performClick()
            // A lambda, so the fragment tree is searched again on each call while the sheet may
            // still be on its way.
            val sheet = { fragments().firstOrNull { it.tag == "BottomSheetFragment" } as DialogFragment? }
            // Stops at whichever comes first, the editor or the sheet. runCatching absorbs
            // editor() throwing while the nav host's primary fragment is not yet the item editor.
            pumpUntil { runCatching { editor() }.isSuccess || sheet()?.dialog?.isShowing == true }
            // The safe calls make this a no-op when the empty card opened the editor directly.
            sheet()?.requireDialog()?.findViewById<View>(R.id.create_textview)?.performClick()
        } else {
            // The row is picked by the name "Socks", not by itemId, so this path only works for
            // items that newItemOn gave its default name.
            pumpUntil { rows()?.row("Socks") != null }
            rows()!!.row("Socks")!!.performClick()
        }
        pumpUntil { runCatching { editor() }.isSuccess }
        val view = editor().requireView()
        // A filled bag field shows that the editor has loaded its defaults or the item; callers
        // read the form only after this.
        pumpUntil { view.findViewById<TextView>(R.id.bag).text.isNotEmpty() }
        return view
    }

    /**
     * Throws while any other destination is current; callers that poll wrap it in runCatching.
     */
    private fun editor() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as ItemEditorFragment

    /**
     * Looks the dialog up by tag in the editor's parent fragment manager. The cast is unchecked,
     * so the type parameter must match the fragment that actually carries the tag.
     */
    private fun <T : DialogFragment> dialog(tag: String): T {
        pumpUntil { editor().parentFragmentManager.findFragmentByTag(tag) != null }
        @Suppress("UNCHECKED_CAST")
        return editor().parentFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * Presses the positive button of an AppCompat AlertDialog or, failing that, of a framework
     * one. It then idles the main looper so the click's effects are posted before the test goes
     * on.
     */
    private fun DialogFragment.ok() {
        (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            ?: (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun addingAnItemWithQuantityWeightCategoryAndBagPutsItOnTheList() {
        val listId = newList()
        val view = openEditor(listId)
        // With a single category and a single bag seeded, the new-item editor preselects both.
        assertEquals("Clothes", view.findViewById<TextView>(R.id.category).text.toString())
        assertEquals("Backpack", view.findViewById<TextView>(R.id.bag).text.toString())
        view.findViewById<EditText>(R.id.item_name_edit_text).setText("Tent")

        view.findViewById<View>(R.id.quantity).performClick()
        dialog<QuantityPickerDialogFragment>("QuantityDialogFragment").apply { binding.quantityPicker.value = 2 }.ok()
        view.findViewById<View>(R.id.weight).performClick()
        dialog<WeightDialogFragment>("WeightDialogFragment").apply { binding.weightGrams.setText("1500") }.ok()
        // The dialog's 1500 grams come back formatted as "1.50 kg" in the metric display used by
        // default here.
        assertEquals("1.50 kg", view.findViewById<TextView>(R.id.weight).text.toString())
        view.findViewById<View>(R.id.save_item_fab).performClick()

        // The save is written asynchronously, so the test polls until the join exists and only
        // then reads it.
        pumpUntil { inBackground { joins.getJoinsForList(listId) }.isNotEmpty() }
        val join = inBackground { joins.getJoinsForList(listId) }.single()
        assertEquals(2, join.itemQuantity)
        // Bag 1 and category 1 are the rows that newList inserted.
        assertEquals(1, join.bagId)
        val item = inBackground { items.getItem(join.itemId) }!!
        assertEquals("Tent", item.itemName)
        assertEquals(1500, item.itemWeight)
        assertEquals(1, item.itemCategory)
        pumpUntil { rows()?.row("Tent") != null }
        val row = rows()!!.row("Tent")!!
        // The row weight is quantity times item weight: 2 × 1500 g = 3000 g, shown as "3.00 kg".
        assertEquals("3.00 kg", row.findViewById<TextView>(R.id.item_weight).text.toString())
    }

    @Test
    fun aWeightInDecimalPoundsOfOnlyTheSeparatorIsNotTaken() {
        // Imperial units with decimal pounds are set before the editor opens, so the weight dialog
        // offers the decimal-pounds field.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.use_imperial_units_key), true)
            .putBoolean(app.getString(R.string.use_decimal_pounds_key), true).commit()
        val view = openEditor(newList())
        view.findViewById<View>(R.id.weight).performClick()
        dialog<WeightDialogFragment>("WeightDialogFragment").apply { binding.weightDecimalLbs.setText(".") }.ok()
        // The lone separator gives no weight, and the field stays empty.
        assertEquals("", view.findViewById<TextView>(R.id.weight).text.toString())
    }

    @Test
    fun anItemWithoutANameIsRefused() {
        val listId = newList()
        val view = openEditor(listId)
        view.findViewById<View>(R.id.save_item_fab).performClick()
        // The refusal is a MessageDialogFragment tagged "dialog"; its stringRes argument tells
        // which message it shows.
        val alert = dialog<MessageDialogFragment>("dialog")
        assertEquals(R.string.item_name_alert, alert.requireArguments().getInt("stringRes"))
        // The list still has no join, so nothing was saved.
        assertTrue(inBackground { joins.getJoinsForList(listId) }.isEmpty())
    }

    @Test
    fun changingTheQuantityOfAnItemUpdatesItsJoin() {
        val listId = newList()
        val itemId = newItemOn(listId)
        val view = openEditor(listId, itemId)
        // Waits until the stored item has filled the form before changing it.
        pumpUntil { view.findViewById<EditText>(R.id.item_name_edit_text).text.toString() == "Socks" }
        view.findViewById<View>(R.id.quantity).performClick()
        dialog<QuantityPickerDialogFragment>("QuantityDialogFragment").apply { binding.quantityPicker.value = 5 }.ok()
        view.findViewById<View>(R.id.save_item_fab).performClick()
        // The !! fails the test at once if the join disappears, instead of letting it wait.
        pumpUntil { inBackground { joins.getJoinByListAndItem(listId, itemId) }!!.itemQuantity == 5 }
    }

    @Test
    fun removingAnItemFromItsContextMenuTakesItOffTheListButKeepsItInTheInventory() {
        val listId = newList()
        val itemId = newItemOn(listId)
        openTrip()
        pumpUntil { rows()?.row("Socks") != null }
        rows()!!.row("Socks")!!.performLongClick()
        pumpUntil { contextMenu() != null }
        contextMenu()!!.binding.removeItemTextView.performClick()
        // Waits both for the join to be deleted and for the row to leave the screen.
        pumpUntil { inBackground { joins.getJoinByListAndItem(listId, itemId) } == null && rows()?.row("Socks") == null }
        // Removing only unlinks the item from the list: the item row stays, and it is not excluded
        // from the inventory.
        assertFalse(inBackground { items.getItem(itemId) }!!.excludeFromInventory)
    }

    @Test
    fun onAStartedTripTheContextMenusRemoveAndDeleteAskForAReasonAndStoreIt() {
        val listId = newList(started = true)
        val socks = newItemOn(listId)
        val tent = newItemOn(listId, name = "Tent")
        openTrip()
        // Long-clicks the named row, waits for the context menu's dialog, picks the option that
        // the lambda selects and idles so the follow-up dialog is added.
        fun choose(name: String, option: ItemContextMenuDialogFragment.() -> View) {
            pumpUntil { rows()?.row(name) != null }
            rows()!!.row(name)!!.performLongClick()
            pumpUntil { contextMenu()?.dialog?.isShowing == true }
            contextMenu()!!.option().performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        choose("Socks") { binding.removeItemTextView }
        // Because the trip has started, remove asks for a reason; exactly one such dialog must
        // exist.
        fragments().filterIsInstance<RemoveItemDialogFragment>().single().apply { binding.usedUpRadioButton.isChecked = true }.ok()
        choose("Tent") { binding.deleteItemTextView }
        fragments().filterIsInstance<DeleteItemDialogFragment>().single().apply { binding.stolenRadioButton.isChecked = true }.ok()

        fun reasons() = listOf(socks, tent).map { inBackground { joins.getJoinByListAndItem(listId, it) }?.reasonForRemoval }
        // Each join keeps its reason as the localized string, checked in socks-then-tent order.
        pumpUntil("reasons stored") { reasons() == listOf(app.getString(R.string.used_up), app.getString(R.string.stolen)) }
    }

    @Test
    fun deletingAnItemAfterTheTripStartedKeepsItWithTheReason() {
        val listId = newList(started = true)
        val itemId = newItemOn(listId)
        openEditor(listId, itemId)
        // Waits for the trip's date to reach the view model before deleting, because the test
        // expects the started-trip reason dialog.
        pumpUntil { editor().itemEditorViewModel.dateValue.value != null }
        shadowOf(activity).clickMenuItem(R.id.deleteItem)
        dialog<DeleteItemDialogFragment>("DeleteItemDialogFragment").apply { binding.lostRadioButton.isChecked = true }.ok()
        // On a started trip, delete marks the item as excluded from the inventory, and the test
        // polls until that is stored.
        pumpUntil { inBackground { items.getItem(itemId) }?.excludeFromInventory == true }
        val join = inBackground { joins.getJoinByListAndItem(listId, itemId) }
        assertNotNull(join)
        // The join survives, flagged as removed and carrying the chosen reason.
        assertTrue(join!!.removed)
        assertEquals(app.getString(R.string.lost), join.reasonForRemoval)
        // getListIdsForItem no longer returns this list for the item.
        assertNull(inBackground { joins.getListIdsForItem(itemId) }.firstOrNull())
    }

    @Test
    fun aPremiumUserPicksAnImageViewsItFullScreenAndDeletesIt() {
        // A stored premium state comes before the editor opens; the test then waits for the image
        // field to become visible.
        inBackground { LocalBillingDb.getInstance(app).purchaseDao().insert(PremiumState(true)) }
        val picker = ComponentName("com.example.gallery", "com.example.gallery.Pick")
        shadowOf(app.packageManager).addActivityIfNotPresent(picker)
        shadowOf(app.packageManager).addIntentFilterForActivity(picker,
            IntentFilter(Intent.ACTION_GET_CONTENT).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        val photo = File(app.cacheDir, "photo.png")
        // Writes an 8×8 PNG into the cache directory to act as the picked file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val listId = newList()
        val itemId = newItemOn(listId)
        val image = openEditor(listId, itemId).findViewById<TextView>(R.id.image)
        pumpUntil { image.visibility == View.VISIBLE }

        image.performClick()
        // The picker is started for a result, so the test takes that request and sends back the
        // file's Uri as the result.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The field's text switches to the "view image" string once the picked image has been
        // handled.
        pumpUntil { image.text.toString() == app.getString(R.string.view_image) }
        val stored = editor().itemEditorViewModel.imagePathData.value!!
        // The stored path lies under filesDir/images and the file exists, so the image is held
        // apart from the cache file that was picked.
        assertTrue(stored.startsWith(File(app.filesDir, "images").path) && File(stored).exists())

        // With an image set, a second tap opens ImageViewActivity rather than the picker, passing
        // the stored path as the imageUri extra.
        image.performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewActivity::class.java.name, view.component!!.className)
        assertEquals(stored, view.getStringExtra("imageUri"))
        // The viewer is built from that same intent to check that it inflates its photo view.
        val viewer = Robolectric.buildActivity(ImageViewActivity::class.java, view).setup().get()
        assertNotNull(viewer.findViewById<View>(R.id.photo_view))

        // Deleting clears the field's text and removes the stored file.
        editor().requireView().findViewById<View>(R.id.delete_image_button).performClick()
        assertTrue(image.text.isEmpty())
        assertFalse(File(stored).exists())
    }

    /** Add in the editor opens the category or bag editor; the one made there comes back selected. */
    private fun addThroughEditor(addButton: Int, nameLayout: Int, saveFab: Int, name: String, field: Int) {
        editor().requireView().findViewById<View>(addButton).performClick()
        // Waits for at least one colour swatch; the elvis treats an absent picker as having zero
        // children.
        pumpUntil { activity.findViewById<RecyclerView?>(R.id.colour_picker_recycler_view)?.childCount ?: 0 > 0 }
        activity.findViewById<TextInputLayout>(nameLayout).editText!!.setText(name)
        // The first swatch is chosen before saving the new category or bag.
        activity.findViewById<RecyclerView>(R.id.colour_picker_recycler_view).getChildAt(0).performClick()
        activity.findViewById<View>(saveFab).performClick()
        // runCatching covers editor() failing while the category or bag editor is still the
        // current destination.
        pumpUntil { runCatching { editor().requireView().findViewById<TextView>(field).text.toString() == name }.getOrDefault(false) }
    }

    @Test
    fun aCategoryAndABagAddedFromTheEditorComeBackSelected() {
        openEditor(newList())
        // The editor first picks the list's defaults, clearing any pending new category or bag.
        pumpUntil { runCatching { editor().requireView().let { it.findViewById<TextView>(R.id.category).text.toString() == "Clothes" && it.findViewById<TextView>(R.id.bag).text.toString() == "Backpack" } }.getOrDefault(false) }
        addThroughEditor(R.id.add_category_image_button, R.id.category_name_layout, R.id.save_category_fab, "Toiletries", R.id.category)
        addThroughEditor(R.id.add_bag_image_button, R.id.bag_name_layout, R.id.save_bag_fab, "Duffel", R.id.bag)
        // Checked again after the bag round trip: adding a bag keeps the category picked just
        // before.
        assertEquals("Toiletries", editor().requireView().findViewById<TextView>(R.id.category).text.toString())
    }
}

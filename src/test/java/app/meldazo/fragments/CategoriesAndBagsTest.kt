/*
 * Drives the categories and bags screens of MainActivity through Robolectric, seeding rows with
 * raw SQL and reading them back the same way to check what the screens saved. Each test opens a
 * screen from the navigation drawer, acts on its views and then waits with settle, because list
 * updates and saves arrive on background threads while the main looper is paused. Helpers such as
 * assertRows, rowOf and alert poll until the expected state shows before asserting. The editors
 * are checked for their validation alerts in order, and deletes are tried from the row menu and
 * from the editor's menu, refused while a category or bag is in use.
 */
package app.meldazo.fragments

import android.app.Dialog
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.contentValuesOf
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.meldazo.MainActivity
import app.meldazo.R
import app.meldazo.forgetAppSingletons
import app.meldazo.database.PackingListDatabase
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** The categories and bags screens and their editors, reached from the drawer of MainActivity. */
@RunWith(RobolectricTestRunner::class)
class CategoriesAndBagsTest {
    /**
     * Set in setUp for every test; insert and names go straight to its SQLite helper rather than
     * through any DAO.
     */
    private lateinit var db: PackingListDatabase
    /**
     * Assigned by open, so it can only be used after a test has opened a screen.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        forgetAppSingletons()
        db = PackingListDatabase.getInstance(RuntimeEnvironment.getApplication())
        db.openHelper.writableDatabase // created now, so the first-run flag can be cleared before the start
        // commit, unlike apply, writes before returning, so the stored flag is already false when
        // open later builds MainActivity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("firstRun", false).commit()
    }

    /**
     * Inserts one row from the given pairs and returns its row id, which tests then use as a
     * foreign key, for example in the item row that points at the Clothes category.
     */
    private fun insert(table: String, vararg values: Pair<String, Any>): Long =
        db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_ABORT, contentValuesOf(*values))

    /**
     * Returns the column's values sorted by that column, with table and column pasted into the SQL
     * text. The sequence ends at the first null, which is either the end of the cursor or a NULL
     * value.
     */
    private fun names(table: String, column: String): List<String> =
        db.openHelper.readableDatabase.query("SELECT $column FROM $table ORDER BY $column").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /** Runs the main looper (and gives the database threads time) until [done] holds. */
    private fun settle(done: () -> Boolean = { false }) {
        // The loop is do-while, so even settle { true } runs one full round of 50 ms looper time
        // plus 10 ms real sleep. With the default condition it runs the whole 3 seconds, and on
        // timeout it simply returns, so callers assert afterwards.
        val deadline = System.currentTimeMillis() + 3000
        do {
            // The paused main looper only runs tasks when told to; idleFor advances its clock and
            // runs what falls due, while the sleep gives the database threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun open(drawerItem: Int) {
        // setup() takes the activity through create, start and resume before the drawer item is
        // chosen.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { true }
        // Triggers the drawer menu item by its id without opening the drawer; the settle after it
        // lets the chosen screen appear.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(drawerItem, 0)
        settle { true }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /**
     * Reads only the rows currently attached to the RecyclerView, not every adapter item, choosing
     * the bag or category name view by which list is asked for. It returns an empty list while the
     * list is off screen, for example while an editor is shown.
     */
    private fun rows(list: Int): List<String> {
        val recycler = activity.findViewById<RecyclerView>(list) ?: return emptyList()
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(
            if (list == R.id.bags_recycler_view) R.id.bag_name_textview else R.id.category_name_textview).text.toString() }
    }

    /** Waits until the list shows [names] (Room delivers its changes asynchronously), then checks it. */
    private fun assertRows(list: Int, vararg names: String) {
        // Both sides are sorted, so the order the screen shows is not checked.
        settle { rows(list).sorted() == names.sorted() }
        assertEquals(names.sorted(), rows(list).sorted())
    }

    /**
     * Waits for the row first; if it never appears, first throws NoSuchElementException. The bag
     * name view is tried before the category name view, so one helper serves both lists.
     */
    private fun rowOf(list: Int, name: String): View {
        settle { name in rows(list) }
        val recycler = view<RecyclerView>(list)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { row ->
            (row.findViewById<TextView>(R.id.bag_name_textview) ?: row.findViewById(R.id.category_name_textview)).text == name }
    }

    /** The message of the alert on screen, which is then closed. */
    private fun alert(): String? {
        // If no dialog shows within the settle time, the latest dialog is still read; null comes
        // back only when no dialog has been shown at all.
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return null
        val message = dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
        // Dismissing here leaves the screen underneath usable for the next step.
        dialog.dismiss()
        settle { true }
        return message
    }

    /**
     * With an alert string id, the click must produce exactly that message; with null, the save
     * counts as accepted once the fab is gone, which happens when the editor closes.
     */
    private fun save(fab: Int, expectedAlert: Int?) {
        view<View>(fab).performClick()
        if (expectedAlert != null) assertEquals(activity.getString(expectedAlert), alert())
        else settle { activity.findViewById<View>(fab) == null }
    }

    /** Opens the row menu, picks [item] and, for a delete, confirms it. */
    private fun rowMenu(list: Int, name: String, item: Int) {
        // The row's menu view opens a PopupMenu, and the shadow's click listener is then called
        // directly with the chosen item instead of tapping it.
        rowOf(list, name).findViewById<View>(if (list == R.id.bags_recycler_view) R.id.bag_menu else R.id.category_menu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        settle { true }
        // Only the two delete items ask for confirmation; its positive button is pressed, so a
        // refusal shows afterwards as a separate alert that the test reads with alert.
        if (item == R.id.deleteBag || item == R.id.deleteCategory) {
            settle { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            settle { true }
        }
    }

    /** Opens [name]'s editor from its row, picks the editor menu's [delete] and confirms it. */
    private fun editorDelete(list: Int, name: String, delete: Int) {
        // Clicking the row opens the editor, whose options menu carries the delete item; nothing
        // waits after the confirmation, so callers settle or read the alert themselves.
        rowOf(list, name).performClick()
        settle { true }
        shadowOf(activity).clickMenuItem(delete)
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun type(layout: Int, text: String) {
        // The layout must hold an EditText; setText replaces any text already there.
        view<com.google.android.material.textfield.TextInputLayout>(layout).editText!!.setText(text)
    }

    private fun pickColour(position: Int) {
        // Clicks the colour at that child position of the picker; the tests expect position 1 to
        // be stored as #1E88E5 and position 2 as #43A047.
        view<RecyclerView>(R.id.colour_picker_recycler_view).getChildAt(position).performClick()
    }

    @Test
    fun aCategoryNeedsANameAndAColourThenIsListedAndCanBeRenamed() {
        open(R.id.categoriesFragment)
        // With no categories yet the empty view shows, and its own add button opens the editor.
        assertEquals(View.VISIBLE, view<View>(R.id.empty_view).visibility)
        view<View>(R.id.empty_add_category_button).performClick()
        settle { true }

        // The alerts come in a fixed order: with no name the name alert shows, and only once a
        // name is typed does the missing colour alert show.
        save(R.id.save_category_fab, R.string.category_name_missing_alert)
        type(R.id.category_name_layout, "Toiletries")
        save(R.id.save_category_fab, R.string.colour_missing_alert)
        pickColour(1)
        save(R.id.save_category_fab, null)
        assertRows(R.id.categories_recycler_view, "Toiletries")
        // The chosen colour is checked in the table itself, not only on screen.
        assertEquals(listOf("#1E88E5"), names("categories_table", "category_colour"))

        rowOf(R.id.categories_recycler_view, "Toiletries").performClick()
        // Waits until the editor has loaded the saved name before checking and replacing it.
        settle { view<com.google.android.material.textfield.TextInputLayout>(R.id.category_name_layout).editText!!.text.isNotEmpty() }
        assertEquals("Toiletries", view<com.google.android.material.textfield.TextInputLayout>(R.id.category_name_layout).editText!!.text.toString())
        type(R.id.category_name_layout, "Wash bag")
        save(R.id.save_category_fab, null)
        assertRows(R.id.categories_recycler_view, "Wash bag")
        // A single row named Wash bag shows the save updated the existing category rather than
        // adding a second one.
        assertEquals(listOf("Wash bag"), names("categories_table", "category_name"))
    }

    @Test
    fun aCategoryInUseIsNotDeletedAnUnusedOneIs() {
        val clothes = insert("categories_table", "category_name" to "Clothes", "category_colour" to "#E53935")
        insert("categories_table", "category_name" to "Tools", "category_colour" to "#43A047")
        insert("categories_table", "category_name" to "Games", "category_colour" to "#8E24AA")
        // This item row pointing at Clothes is what puts that category in use; Tools and Games
        // have no items.
        insert("items_table", "item_name" to "Socks", "category_id" to clothes, "exclude_from_inventory" to 0)
        open(R.id.categoriesFragment)
        assertRows(R.id.categories_recycler_view, "Clothes", "Games", "Tools")

        rowMenu(R.id.categories_recycler_view, "Clothes", R.id.deleteCategory)
        // Clothes stays, and the refusal shows as an alert after the delete is confirmed.
        assertEquals(activity.getString(R.string.category_not_empty_alert), alert())
        rowMenu(R.id.categories_recycler_view, "Tools", R.id.deleteCategory)
        assertRows(R.id.categories_recycler_view, "Clothes", "Games")
        assertEquals(listOf("Clothes", "Games"), names("categories_table", "category_name"))

        // From the editor's menu
        editorDelete(R.id.categories_recycler_view, "Games", R.id.deleteCategory)
        // Deleting from the editor returns to the list; the wait is for the list view to be back
        // before its rows are read.
        settle { activity.findViewById<View>(R.id.categories_recycler_view) != null }
        assertRows(R.id.categories_recycler_view, "Clothes")
        assertEquals(listOf("Clothes"), names("categories_table", "category_name"))
    }

    @Test
    fun aBagNeedsANameThenIsListedAndCanBeRenamed() {
        open(R.id.bagsFragment)
        assertEquals(View.VISIBLE, view<View>(R.id.empty_view).visibility)
        // While there are no bags the fab is hidden and the empty view's button adds the first
        // one.
        view<View>(R.id.new_bag_fab).let { assertEquals(View.GONE, it.visibility) }
        view<View>(R.id.empty_add_bag_button).performClick()
        settle { true }

        // The first save with an empty name shows the missing name alert.
        save(R.id.save_bag_fab, R.string.bag_name_missing_alert)
        type(R.id.bag_name_layout, "Backpack")
        pickColour(2)
        save(R.id.save_bag_fab, null)
        assertRows(R.id.bags_recycler_view, "Backpack")
        assertEquals(listOf("#43A047"), names("bags_table", "bag_colour"))

        // This time the editor is reached through the row menu's edit item rather than a row
        // click.
        rowMenu(R.id.bags_recycler_view, "Backpack", R.id.editBag)
        settle { view<com.google.android.material.textfield.TextInputLayout>(R.id.bag_name_layout).editText!!.text.isNotEmpty() }
        type(R.id.bag_name_layout, "Daypack")
        save(R.id.save_bag_fab, null)
        assertRows(R.id.bags_recycler_view, "Daypack")
        assertEquals(listOf("Daypack"), names("bags_table", "bag_name"))
    }

    @Test
    fun aBagInUseIsNotDeletedAnUnusedOneIs() {
        val suitcase = insert("bags_table", "bag_name" to "Suitcase", "bag_colour" to "#E53935")
        insert("bags_table", "bag_name" to "Tote", "bag_colour" to "#43A047")
        insert("bags_table", "bag_name" to "Duffel", "bag_colour" to "#8E24AA")
        val category = insert("categories_table", "category_name" to "Clothes", "category_colour" to "#E53935")
        val item = insert("items_table", "item_name" to "Socks", "category_id" to category, "exclude_from_inventory" to 0)
        val list = insert("packing_lists_table", "list_name" to "Alps", "archived" to 0)
        // The join row places Socks in Suitcase on the Alps list, which is what puts Suitcase in
        // use; Tote and Duffel hold nothing.
        insert("item_list_join_table", "item_id" to item, "list_id" to list, "item_quantity" to 1, "bag_id" to suitcase, "is_packed" to 0, "removed" to 0)
        open(R.id.bagsFragment)

        rowMenu(R.id.bags_recycler_view, "Suitcase", R.id.deleteBag)
        assertEquals(activity.getString(R.string.bag_not_empty_alert), alert())
        rowMenu(R.id.bags_recycler_view, "Tote", R.id.deleteBag)
        assertRows(R.id.bags_recycler_view, "Duffel", "Suitcase")
        assertEquals(listOf("Duffel", "Suitcase"), names("bags_table", "bag_name"))

        // From the editor's menu: refused for the bag in use, done for the other
        editorDelete(R.id.bags_recycler_view, "Suitcase", R.id.deleteBag)
        // The editor refuses too for the bag in use; back then leaves the editor for the list
        // before the next delete.
        assertEquals(activity.getString(R.string.bag_not_empty_alert), alert())
        activity.onBackPressed()
        settle { true }
        editorDelete(R.id.bags_recycler_view, "Duffel", R.id.deleteBag)
        settle { activity.findViewById<View>(R.id.bags_recycler_view) != null }
        assertRows(R.id.bags_recycler_view, "Suitcase")
        assertEquals(listOf("Suitcase"), names("bags_table", "bag_name"))
    }
}

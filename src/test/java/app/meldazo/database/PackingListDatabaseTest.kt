/*
 * Exercises PackingListDatabase directly: a round trip through every DAO with a live weight total,
 * the firstRun flag written on first creation, and the migration of a hand-built version-3 file.
 * DAO calls run on a single worker thread through bg(), since Room refuses the main thread, and
 * each test closes and forgets the database instance so the next one opens the file afresh. The
 * DAO accessors are used as they stand: settingsDao stores lists, packingListDao categories,
 * itemDao bags, categoryDao items and bagDao joins.
 */
package app.meldazo.database

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import app.meldazo.database2.Bag
import app.meldazo.database2.BagDao
import app.meldazo.database2.Category
import app.meldazo.database2.ItemDao
import app.meldazo.database2.ItemListJoin
import app.meldazo.database2.ListItem
import app.meldazo.database2.PackingList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PackingListDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One thread for all DAO calls; shut down after each test.
     */
    private val worker = Executors.newSingleThreadExecutor()

    // Room refuses direct DAO calls on the main thread, which is the test thread under Robolectric.
    private fun <T> bg(block: () -> T): T = worker.submit(Callable { block() }).get()

    @After
    fun tearDown() {
        // Closed before the reset so the open file is released before the next test opens it.
        PackingListDatabase.instance?.close()
        PackingListDatabase.resetInstance()
        worker.shutdown()
    }

    @Test
    fun listCategoryBagItemAndJoinRoundTripWithObservedListWeight() {
        val db = PackingListDatabase.getInstance(app)
        // insert returns the new row id as a Long; the ids are cast to Int for the later lookups.
        val listId = bg { db.settingsDao().insert(PackingList(0, "Alps", null, null, "note", null, false)) }.toInt()
        val categoryId = bg { db.packingListDao().insert(Category(0, "Clothes", "#FF0000")) }.toInt()
        val bagId = bg { (db.itemDao() as BagDao).insertBag(Bag(0, "Rucksack", "#00FF00")) }.toInt()
        // The item belongs to the new category and weighs 120.
        val itemId = bg { (db.categoryDao() as ItemDao).insertItem(ListItem(0, "Socks", categoryId, 120, null, null, false)) }.toInt()
        // Join of that item to the list: quantity 3, in the new bag, not packed, not removed.
        bg { db.bagDao().insertJoin(ItemListJoin(itemId, listId, 3, bagId, false, false, null)) }

        assertEquals("Alps", bg { db.settingsDao().getPackingList(listId) }.listName)
        assertEquals("Clothes", bg { db.packingListDao().getById(categoryId) }.name)
        assertEquals("Rucksack", bg { db.itemDao().getBagById(bagId) }.bagName)
        assertEquals("Socks", bg { db.categoryDao().getItem(itemId) }.itemName)
        assertEquals(3, bg { db.bagDao().getJoinByListAndItem(listId, itemId) }.itemQuantity)

        // Worked: one item of weight 120 at quantity 3 gives 360 for the list.
        val weight = db.bagDao().observeTotalWeightOfList(listId)
        var seen: Int? = null
        weight.observeForever(Observer { seen = it })
        // The LiveData delivers on the main looper, so it is idled every 10 ms until a value
        // arrives or 5 s pass; on timeout seen stays null and the assertion fails.
        val deadline = System.currentTimeMillis() + 5000
        while (seen == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(360, seen)
    }

    @Test
    fun firstCreationSetsFirstRunPref() {
        val db = PackingListDatabase.getInstance(app)
        // Opening the writable database forces the file to be created, running the creation step
        // that sets firstRun.
        bg { db.openHelper.writableDatabase }
        // Read with a default of false, so only a stored true passes.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("firstRun", false))
    }

    @Test
    fun version3FileMigratesKeepingRowsAndAddingColours() {
        // The test relies on this being the file name PackingListDatabase opens.
        val file = app.getDatabasePath("packing_list_database")
        file.parentFile!!.mkdirs()
        // Builds the old schema by hand with the platform SQLite API; use closes the file before
        // Room opens it.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v3 ->
            listOf(
                "CREATE TABLE `items_table` (`itemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_name` TEXT NOT NULL COLLATE NOCASE, `category_id` INTEGER NOT NULL, `item_weight` INTEGER, `item_note` TEXT, `item_image` TEXT, `exclude_from_inventory` INTEGER NOT NULL, FOREIGN KEY(`category_id`) REFERENCES `categories_table`(`categoryId`) ON UPDATE CASCADE ON DELETE CASCADE )",
                "CREATE INDEX `index_items_table_category_id` ON `items_table` (`category_id`)",
                "CREATE TABLE `packing_lists_table` (`listId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `list_name` TEXT NOT NULL, `trip_start` INTEGER, `trip_end` INTEGER, `image` TEXT, `list_notes` TEXT, `archived` INTEGER NOT NULL)",
                "CREATE TABLE `item_list_join_table` (`item_id` INTEGER NOT NULL, `list_id` INTEGER NOT NULL, `item_quantity` INTEGER NOT NULL, `bag_id` INTEGER NOT NULL, `is_packed` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `reason_for_removal` TEXT, PRIMARY KEY(`item_id`, `list_id`), FOREIGN KEY(`item_id`) REFERENCES `items_table`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`list_id`) REFERENCES `packing_lists_table`(`listId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`bag_id`) REFERENCES `bags_table`(`bagId`) ON UPDATE CASCADE ON DELETE CASCADE )",
                "CREATE INDEX `index_item_list_join_table_item_id` ON `item_list_join_table` (`item_id`)",
                "CREATE INDEX `index_item_list_join_table_list_id` ON `item_list_join_table` (`list_id`)",
                "CREATE INDEX `index_item_list_join_table_bag_id` ON `item_list_join_table` (`bag_id`)",
                "CREATE TABLE `categories_table` (`categoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_name` TEXT NOT NULL COLLATE NOCASE)",
                "CREATE TABLE `bags_table` (`bagId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bag_name` TEXT NOT NULL COLLATE NOCASE)",
                "CREATE TABLE `templates_table` (`templateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `template_name` TEXT NOT NULL, `description` TEXT, `image` TEXT)",
                "CREATE TABLE `item_template_join_table` (`item_id` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, `item_quantity` INTEGER NOT NULL, `bag_id` INTEGER NOT NULL, PRIMARY KEY(`item_id`, `template_id`), FOREIGN KEY(`item_id`) REFERENCES `items_table`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`template_id`) REFERENCES `templates_table`(`templateId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`bag_id`) REFERENCES `bags_table`(`bagId`) ON UPDATE CASCADE ON DELETE CASCADE )",
                "CREATE INDEX `index_item_template_join_table_item_id` ON `item_template_join_table` (`item_id`)",
                "CREATE INDEX `index_item_template_join_table_template_id` ON `item_template_join_table` (`template_id`)",
                "CREATE INDEX `index_item_template_join_table_bag_id` ON `item_template_join_table` (`bag_id`)",
            ).forEach { v3.execSQL(it) }
            // Seven one-row settings tables, each with one value column and an id primary key.
            listOf("current_list" to "list_id", "current_template" to "template_id", "selected_category" to "category_id", "selected_bag" to "bag_id",
                "hide_packed" to "hide_packed", "sort_by_weight" to "sort_by_weight", "bag_view" to "bag_view")
                .forEach { (t, c) -> v3.execSQL("CREATE TABLE `$t` (`$c` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))") }
            // Fixed ids 7 and 4, so the migrated rows can be fetched by id.
            v3.execSQL("INSERT INTO categories_table (categoryId, category_name) VALUES (?, ?)", arrayOf<Any>(7, "Food"))
            v3.execSQL("INSERT INTO bags_table (bagId, bag_name) VALUES (?, ?)", arrayOf<Any>(4, "Duffel"))
            // Sets the file's user_version to 3, so Room treats it as old and migrates it when
            // opened.
            v3.version = 3
        }

        val db = PackingListDatabase.getInstance(app)
        val category = bg { db.packingListDao().getById(7) }
        val bag = bg { db.itemDao().getBagById(4) }
        // Both rows keep their names and gain the colour #9E9E9E.
        assertEquals("Food" to "#9E9E9E", category.name to category.colour)
        assertEquals("Duffel" to "#9E9E9E", bag.bagName to bag.bagColour)
        // Read with a default of false, so the migration must store true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("migrated_3_4", false))
    }
}

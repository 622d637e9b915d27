/*
 * Defines the packing-list Room database, handed out as one shared instance by the companion's
 * getInstance under a lock. Building it registers three upgrade steps, which Room applies in order
 * from the stored version. It drops and recreates the database on downgrade and attaches a
 * callback that sets a firstRun preference when the file is first created. Migration1To2 adds
 * image columns. Migration2To3 folds the archived and removed tables into flag columns on the main
 * list, item and join tables and adds single-row settings tables. resetInstance clears the shared
 * reference so the next getInstance builds a fresh database.
 */
package app.meldazo.database;

import android.content.Context;

import androidx.preference.PreferenceManager;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.meldazo.database2.BagsDao;
import app.meldazo.database2.CategoriesDao;
import app.meldazo.database2.ItemsDao;
import app.meldazo.database2.JoinDao;
import app.meldazo.database2.Migration3To4;
import app.meldazo.database2.PackingListsDao;
import app.meldazo.database2.SelectionDao;
import app.meldazo.database2.SettingsDao;
import app.meldazo.database2.TemplatesDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import timber.log.Timber;

@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public abstract class PackingListDatabase extends RoomDatabase {

    // Read and written inside the companion lock, except in resetInstance. Volatile makes that
    // unlocked clear visible to the next locked read.
    public static volatile PackingListDatabase instance;
    public static final Companion Companion = new Companion(null);
    // Created once and passed to every builder, so each database built after a reset gets the same
    // migration objects.
    public static final Migration1To2 MIGRATION_1_2 = new Migration1To2();
    public static final Migration2To3 MIGRATION_2_3 = new Migration2To3();

    public abstract PackingListsDao packingListDao();

    public abstract CategoriesDao categoryDao();

    public abstract ItemsDao itemDao();

    public abstract BagsDao bagDao();

    public abstract TemplatesDao templateDao();

    public abstract JoinDao joinDao();

    public abstract SelectionDao selectionDao();

    public abstract SettingsDao settingsDao();

    /** The item-list joins, as MainViewModel inserts them. */
    public app.meldazo.database2.BagItemDao bagItemDao() {
        // bagDao() must return an ItemListJoinDaoImpl or this cast throws ClassCastException. The
        // method reference compiles only because BagItemDao has a single abstract method, which
        // insertJoin matches.
        app.meldazo.database2.ItemListJoinDaoImpl joins = (app.meldazo.database2.ItemListJoinDaoImpl) bagDao();
        return joins::insertJoin;
    }

    // getInstance, getDatabase and the companion's getDatabase all reach the same locked
    // getInstance, so each returns the same object.
    public static PackingListDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static PackingListDatabase getDatabase(Context context) {
        return Companion.getInstance(context);
    }

    // The next getInstance builds a new database, e.g. from a restored file.
    public static void resetInstance() {
        instance = null;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {}

        public final PackingListDatabase getDatabase(Context context) {
            return getInstance(context);
        }

        /**
         * Unlike the billing database, every call takes the lock, with no unlocked fast path. This
         * is a small cost per call, but a read can never race a half-built instance.
         */
        public final PackingListDatabase getInstance(Context context) {
            PackingListDatabase instance;
            synchronized (this) {
                instance = PackingListDatabase.instance;
                if (instance == null) {
                    // Room runs the needed chain for an old file; for example, version 1 runs 1→2,
                    // 2→3 and 3→4 in that order. Only downgrades fall back to dropping data, so an
                    // upgrade with no registered path fails the open.
                    instance = Room
                            .databaseBuilder(
                                    context.getApplicationContext(),
                                    PackingListDatabase.class,
                                    "packing_list_database"
                            )
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(new Migration3To4(context, 3, 4))
                            .fallbackToDestructiveMigrationOnDowngrade()
                            .addCallback(new FirstRunCallback(context))
                            .build();
                    // The field is published only after build() returns, and still under the lock,
                    // so no other caller can build a second database.
                    PackingListDatabase.instance = instance;
                }
            }
            return instance;
        }

        // Flags the first run once the database has been created
        public static final class FirstRunCallback extends RoomDatabase.Callback {

            public final Context context;

            public FirstRunCallback(Context context) {
                // Kept for the lifetime of the database, so only the application context is
                // referenced.
                this.context = context.getApplicationContext();
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Room calls onCreate only when the database file is first created, not after a
                // migration. Upgraded installs therefore never get the flag from here. apply()
                // writes the preference asynchronously.
                PreferenceManager
                        .getDefaultSharedPreferences(
                                context
                        )
                        .edit()
                        .putBoolean("firstRun", true)
                        .apply();
            }
        }

    }

    // Upgrades version 1 to 2 by adding a nullable item_image column to three item tables.
    // Existing rows get NULL there.
    private static final class Migration1To2 extends Migration {

        Migration1To2() {
            super(1, 2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE inventory_table ADD COLUMN item_image TEXT");
            database.execSQL("ALTER TABLE archived_items_table ADD COLUMN item_image TEXT");
            database.execSQL("ALTER TABLE removed_items_table ADD COLUMN item_image TEXT");
            Timber.v("Database migrated from version 1 to version 2", new Object[0]);
        }
    }

    // Upgrades version 2 to 3 by merging the archived and removed tables into the main tables,
    // marked by flag columns. It rebuilds both join tables with foreign keys and adds the settings
    // tables. Every old table is read before it is dropped, so the order of statements matters.
    private static final class Migration2To3 extends Migration {

        Migration2To3() {
            super(2, 3);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("BEGIN TRANSACTION");

            // Reworking old archived packing lists
            database.execSQL("\n                    ALTER TABLE packing_lists_table \n                    ADD COLUMN archived INTEGER DEFAULT 0 NOT NULL\n                ");

            // Archived lists are copied into the main table with their listId kept and archived
            // set to 1, so join rows that name those ids still point to a list.
            database.execSQL("\n                    INSERT INTO packing_lists_table\n                    (listId, list_name, trip_start, trip_end, image, list_notes, archived) \n                    SELECT listId, list_name, trip_start, trip_end, image, list_notes, 1 as archived\n                    FROM archived_packing_lists_table\n                ");

            // Categories
            database.execSQL("\n                        INSERT INTO categories_table (categoryId, category_name)\n                        SELECT archived_categories_table.categoryId, archived_categories_table.category_name\n                        FROM archived_categories_table\n                        LEFT JOIN categories_table \n                        ON categories_table.categoryId = archived_categories_table.categoryId\n                        WHERE categories_table.categoryId IS NULL\n                        GROUP BY archived_categories_table.categoryId\n                    ");

            // Categories of removed items
            database.execSQL("\n                        INSERT INTO categories_table (categoryId, category_name)\n                        SELECT removed_items_table.category_id, removed_items_table.category_name\n                        FROM removed_items_table\n                        LEFT JOIN categories_table \n                        ON categories_table.categoryId = removed_items_table.category_id\n                        WHERE categories_table.categoryId IS NULL\n                        GROUP BY removed_items_table.category_id\n                    ");

            // Bags
            database.execSQL("\n                        INSERT INTO bags_table (bagId, bag_name)\n                        SELECT archived_bags_table.bagId, archived_bags_table.bag_name\n                        FROM archived_bags_table\n                        LEFT JOIN bags_table \n                        ON bags_table.bagId = archived_bags_table.bagId\n                        WHERE bags_table.bagId IS NULL\n                        GROUP BY archived_bags_table.bagId\n                    ");

            // Bags of removed items
            database.execSQL("\n                        INSERT INTO bags_table (bagId, bag_name)\n                        SELECT removed_items_table.bag_id, removed_items_table.bag_name\n                        FROM removed_items_table\n                        LEFT JOIN bags_table \n                        ON bags_table.bagId = removed_items_table.bag_id\n                        WHERE bags_table.bagId IS NULL\n                        GROUP BY removed_items_table.bag_id\n                    ");

            // Updating inventory table to items_table
            database.execSQL("\n                    CREATE TABLE items_table (\n                    itemId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n                    item_name TEXT NOT NULL,\n                    category_id INT NOT NULL,\n                    item_weight INT,\n                    item_note TEXT,\n                    item_image TEXT,\n                    exclude_from_inventory INTEGER DEFAULT 0 NOT NULL,\n                    FOREIGN KEY (category_id) REFERENCES categories_table(categoryId) \n                    ON UPDATE CASCADE ON DELETE CASCADE\n                    )\n                ");

            // The index is created straight after items_table, before any rows are copied into it.
            database.execSQL("\n                        CREATE INDEX index_items_table_category_id ON items_table(category_id)\n                    ");

            // Inventory items are copied first with their itemId kept and exclude_from_inventory
            // set to 0. Ids already taken here decide which archived and removed rows are skipped
            // below.
            database.execSQL("\n                    INSERT INTO items_table\n                    (itemId, item_name, category_id, item_weight, item_note, item_image,\n                    exclude_from_inventory)\n                    SELECT itemId, item_name, category_id, item_weight, item_note, item_image,\n                    0 as exclude_from_inventory\n                    FROM inventory_table\n                ");

            // The LEFT JOIN with IS NULL keeps only archived items whose id is not already in
            // inventory, and they are marked 1 so they stay out of the inventory. GROUP BY itemId
            // keeps one row per id. For example, item 7 archived in lists 2 and 5 yields one row
            // taken from one of them, while item 3, still in inventory, is skipped.
            database.execSQL("\n                    INSERT INTO items_table\n                    (itemId, item_name, category_id, item_weight, item_note, item_image, \n                    exclude_from_inventory)\n                    SELECT archived_items_table.item_id as itemId, archived_items_table.item_name, \n                    archived_items_table.category_id, archived_items_table.item_weight, \n                    archived_items_table.item_note, archived_items_table.item_image, \n                    1 as exclude_from_inventory\n                    FROM archived_items_table\n                    LEFT JOIN inventory_table ON inventory_table.itemId = archived_items_table.item_id\n                    WHERE inventory_table.itemId IS NULL\n                    GROUP BY itemId\n                ");

            // Removed items are added only if their id is found in neither inventory nor the
            // archive. Inventory therefore wins over archive, and archive over removed, for the
            // same id.
            database.execSQL("\n                    INSERT INTO items_table\n                    (itemId, item_name, category_id, item_weight, item_note, item_image, \n                    exclude_from_inventory)\n                    SELECT removed_items_table.item_id as itemId, removed_items_table.item_name, \n                    removed_items_table.category_id, removed_items_table.item_weight, \n                    removed_items_table.item_note, removed_items_table.item_image, \n                    1 as exclude_from_inventory\n                    FROM removed_items_table\n                    LEFT JOIN inventory_table ON inventory_table.itemId = removed_items_table.item_id\n                    LEFT JOIN archived_items_table ON archived_items_table.item_id = removed_items_table.item_id\n                    WHERE inventory_table.itemId IS NULL\n                    AND archived_items_table.item_id IS NULL\n                    GROUP BY itemId\n                ");

            // IF NOT EXISTS makes this a no-op here, because the index was created right after the
            // table.
            database.execSQL("\n                        CREATE INDEX IF NOT EXISTS index_items_table_category_id ON items_table(category_id)\n                    ");

            // Updating join table
            database.execSQL("\n                        CREATE TABLE item_list_join_table_new (\n                        item_id INTEGER NOT NULL,\n                        list_id INTEGER NOT NULL,\n                        item_quantity INTEGER DEFAULT 1 NOT NULL,\n                        bag_id INTEGER NOT NULL,\n                        is_packed INTEGER DEFAULT 0 NOT NULL,\n                        removed INTEGER DEFAULT 0 NOT NULL,\n                        reason_for_removal TEXT,\n                        PRIMARY KEY (item_id, list_id),\n                        FOREIGN KEY (item_id) REFERENCES items_table(itemId)\n                        ON UPDATE CASCADE ON DELETE CASCADE,\n                        FOREIGN KEY (list_id) REFERENCES packing_lists_table(listId)\n                        ON UPDATE CASCADE ON DELETE CASCADE,\n                        FOREIGN KEY (bag_id) REFERENCES bags_table(bagId)\n                        ON UPDATE CASCADE ON DELETE CASCADE\n                        )\n                    ");

            // Live join rows keep their packed state and are marked not removed, with no reason.
            database.execSQL("\n                    INSERT INTO item_list_join_table_new\n                    (item_id, list_id, item_quantity, bag_id, is_packed, removed, reason_for_removal)\n                    SELECT item_id, list_id, item_quantity, bag_id, is_packed, 0 as removed, \n                    NULL as reason_for_removal\n                    FROM item_list_join_table\n                ");

            // Archived join rows are reset to unpacked, and removed takes the value of is_gone.
            // The item note becomes the reason only for gone items. For example, is_gone 1 with
            // note "broken" gives removed 1 and reason "broken", while is_gone 0 gives removed 0
            // and reason NULL.
            database.execSQL("\n                    INSERT INTO item_list_join_table_new\n                    (item_id, list_id, item_quantity, bag_id, is_packed, removed, reason_for_removal)\n                    SELECT item_id, list_id, item_quantity, bag_id, 0 as is_packed, is_gone as removed,\n                    CASE WHEN is_gone = 1 THEN item_note ELSE NULL END as reason_for_removal\n                    FROM archived_items_table\n                ");

            // Every row from the removed table becomes a removed join row, with its item note as
            // the reason.
            database.execSQL("\n                    INSERT INTO item_list_join_table_new\n                    (item_id, list_id, item_quantity, bag_id, is_packed, removed, reason_for_removal)\n                    SELECT item_id, list_id, item_quantity, bag_id, 0 as is_packed, 1 as removed,\n                    item_note as reason_for_removal\n                    FROM removed_items_table\n                ");

            // Updating template join table
            database.execSQL("\n                        CREATE TABLE item_template_join_table_new (\n                        item_id INTEGER NOT NULL,\n                        template_id INTEGER NOT NULL,\n                        item_quantity INTEGER DEFAULT 1 NOT NULL,\n                        bag_id INTEGER NOT NULL,\n                        PRIMARY KEY (item_id, template_id),\n                        FOREIGN KEY (item_id) REFERENCES items_table(itemId)\n                        ON UPDATE CASCADE ON DELETE CASCADE,\n                        FOREIGN KEY (template_id) REFERENCES templates_table(templateId)\n                        ON UPDATE CASCADE ON DELETE CASCADE,\n                        FOREIGN KEY (bag_id) REFERENCES bags_table(bagId)\n                        ON UPDATE CASCADE ON DELETE CASCADE\n                        )\n                    ");

            // Template joins are copied column for column; only the new foreign keys and defaults
            // are added.
            database.execSQL("\n                    INSERT INTO item_template_join_table_new\n                    (item_id, template_id, item_quantity, bag_id)\n                    SELECT item_id, template_id, item_quantity, bag_id\n                    FROM item_template_join_table\n                ");

            // Updating table names
            database.execSQL("DROP TABLE archived_packing_lists_table");
            // These drops come only after every statement that reads these tables has run.
            database.execSQL("DROP TABLE inventory_table");
            database.execSQL("DROP TABLE archived_items_table");
            database.execSQL("DROP TABLE removed_items_table");

            // The old join tables must be dropped first, because RENAME TO fails when the target
            // name already exists.
            database.execSQL("DROP TABLE item_list_join_table");
            database.execSQL("DROP TABLE item_template_join_table");
            database.execSQL("ALTER TABLE item_list_join_table_new RENAME TO item_list_join_table");

            // The indexes are created after the rename so they are bound to the final table name.
            // There is one per foreign-key column.
            database.execSQL("\n                        CREATE INDEX IF NOT EXISTS index_item_list_join_table_item_id ON item_list_join_table(item_id)\n                    ");
            database.execSQL("\n                        CREATE INDEX IF NOT EXISTS index_item_list_join_table_list_id ON item_list_join_table(list_id)\n                    ");
            database.execSQL("\n                        CREATE INDEX IF NOT EXISTS index_item_list_join_table_bag_id ON item_list_join_table(bag_id)\n                    ");

            // The same drop-then-rename order as the list join table.
            database.execSQL("ALTER TABLE item_template_join_table_new RENAME TO item_template_join_table");

            database.execSQL("\n                        CREATE INDEX IF NOT EXISTS index_item_template_join_table_item_id ON item_template_join_table(item_id)\n                    ");
            database.execSQL("\n                        CREATE INDEX IF NOT EXISTS index_item_template_join_table_template_id ON item_template_join_table(template_id)\n                    ");
            database.execSQL("\n                        CREATE INDEX IF NOT EXISTS index_item_template_join_table_bag_id ON item_template_join_table(bag_id)\n                    ");

            // Adding additional tables for settings
            database.execSQL("\n                    CREATE TABLE IF NOT EXISTS current_list (id INTEGER PRIMARY KEY DEFAULT 1 NOT NULL, list_id INTEGER NOT NULL)\n                ");
            // Each settings table uses an id that defaults to 1 as its primary key, so a row
            // inserted without an id gets id 1.
            database.execSQL("\n                    CREATE TABLE IF NOT EXISTS current_template (id INTEGER PRIMARY KEY DEFAULT 1 NOT NULL, template_id INTEGER NOT NULL)\n                ");
            database.execSQL("\n                    CREATE TABLE IF NOT EXISTS selected_category (id INTEGER PRIMARY KEY DEFAULT 1 NOT NULL, category_id INTEGER NOT NULL)\n                ");
            database.execSQL("\n                    CREATE TABLE IF NOT EXISTS selected_bag (id INTEGER PRIMARY KEY DEFAULT 1 NOT NULL, bag_id INTEGER NOT NULL)\n                ");

            // These flags are stored as INTEGER with default 0, meaning off.
            database.execSQL("\n                    CREATE TABLE IF NOT EXISTS hide_packed (id INTEGER PRIMARY KEY DEFAULT 1 NOT NULL, hide_packed INTEGER DEFAULT 0 NOT NULL)\n                ");
            database.execSQL("\n                    CREATE TABLE IF NOT EXISTS sort_by_weight (id INTEGER PRIMARY KEY DEFAULT 1 NOT NULL, sort_by_weight INTEGER DEFAULT 0 NOT NULL)\n                ");
            database.execSQL("\n                    CREATE TABLE IF NOT EXISTS bag_view (id INTEGER PRIMARY KEY DEFAULT 1 NOT NULL, bag_view INTEGER DEFAULT 0 NOT NULL)\n                ");

            database.execSQL("COMMIT");

            // Logs only after all statements have run without throwing, since any failing execSQL
            // throws before this point.
            Timber.v("Database migrated from version 2 to version 3", new Object[0]);
        }
    }

}

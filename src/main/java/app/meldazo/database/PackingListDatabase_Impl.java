/*
 * Defines the SQLite schema of a packing-list app through Room and hands out the objects that
 * other code uses to reach the data. createOpenHelper builds a RoomOpenHelper whose delegate can
 * create, drop, open and validate the 14 tables, and then asks the configured factory for the
 * SQLite helper. On each open, the delegate stores the connection in mDatabase, turns on foreign
 * keys and starts the invalidation tracker, which watches the same 14 tables. clearAllTables
 * empties every table in one transaction. Eight volatile fields each cache one DAO instance, which
 * is built with this database on its first request using double-checked locking.
 */
package app.meldazo.database;

import android.content.Context;

import app.meldazo.database2.BagDao;
import app.meldazo.database2.BagDaoImpl;
import app.meldazo.database2.BagMarker;
import app.meldazo.database2.CategoryDaoImpl;
import app.meldazo.database2.Displayable;
import app.meldazo.database2.ItemDao;
import app.meldazo.database2.ItemListJoinDaoImpl;
import app.meldazo.database2.ItemMarker;
import app.meldazo.database2.ItemTemplateDao;
import app.meldazo.database2.Marker;
import app.meldazo.database2.Marker2;
import app.meldazo.database2.Marker3;
import app.meldazo.database2.PackingListDaoImpl;
import app.meldazo.database2.Selectable;
import app.meldazo.database2.SelectionDao;
import app.meldazo.database2.Tagged;
import app.meldazo.database2.TemplateDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.DBUtil;

/**
 * Besides the eight cached DAOs, the only state this subclass touches is inherited: mDatabase,
 * which onOpen sets, and mCallbacks, which the delegate reads without modifying.
 */
public final class PackingListDatabase_Impl extends PackingListDatabase {
    /**
     * Each DAO field stays null until its getter is first called and then keeps one instance for
     * the life of this database. volatile lets a getter read the field outside the lock and still
     * see a fully built object. This field holds the BagDaoImpl that itemDao() creates.
     */
    public volatile Tagged itemDao;

    /**
     * Holds the CategoryDaoImpl that packingListDao() creates.
     */
    public volatile Marker3 packingListDao;

    /**
     * Holds the ItemDao that categoryDao() creates.
     */
    public volatile Selectable categoryDao;

    /**
     * Holds the ItemListJoinDaoImpl that bagDao() creates.
     */
    public volatile BagMarker bagDao;

    /**
     * Holds the ItemTemplateDao that templateDao() creates.
     */
    public volatile ItemMarker templateDao;

    /**
     * Holds the SelectionDao that selectionDao() creates.
     */
    public volatile SelectionDao selectionDao;

    /**
     * Holds the PackingListDaoImpl that settingsDao() creates.
     */
    public volatile Marker2 settingsDao;

    /**
     * Holds the TemplateDao that joinDao() creates.
     */
    public volatile Marker joinDao;

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the delegate's version, 4, with the version stored in the
        // database to decide whether to create it or migrate it. The two strings passed after the
        // delegate are the hashes it accepts when it checks room_master_table on open.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // item_name uses NOCASE collation, so comparing and sorting names ignores ASCII
                // case. item_weight, item_note and item_image may be null. When a category is
                // deleted or renumbered, the cascade deletes or updates its items, but this
                // happens only on connections where onOpen has enabled foreign keys. SQLite
                // accepts the reference to categories_table even though that table is created
                // later in this method.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `items_table` (`itemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_name` TEXT NOT NULL COLLATE NOCASE, `category_id` INTEGER NOT NULL, `item_weight` INTEGER, `item_note` TEXT, `item_image` TEXT, `exclude_from_inventory` INTEGER NOT NULL, FOREIGN KEY(`category_id`) REFERENCES `categories_table`(`categoryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // This index covers the category_id foreign key, so the cascade from
                // categories_table and lookups by category can use it instead of scanning every
                // item.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_table_category_id` ON `items_table` (`category_id`)");
                // No foreign keys point outward from this table. Trip start and end, image and
                // notes may be null, while archived is a required integer.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `packing_lists_table` (`listId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `list_name` TEXT NOT NULL, `trip_start` INTEGER, `trip_end` INTEGER, `image` TEXT, `list_notes` TEXT, `archived` INTEGER NOT NULL)");
                // The composite key (item_id, list_id) allows at most one row per item per list;
                // quantity, bag, packed state and removal are stored on that row. All three
                // foreign keys cascade, so deleting an item, a list or a bag deletes its join
                // rows. Because bag_id is NOT NULL, each row must name an existing bag while
                // foreign keys are enforced.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `item_list_join_table` (`item_id` INTEGER NOT NULL, `list_id` INTEGER NOT NULL, `item_quantity` INTEGER NOT NULL, `bag_id` INTEGER NOT NULL, `is_packed` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `reason_for_removal` TEXT, PRIMARY KEY(`item_id`, `list_id`), FOREIGN KEY(`item_id`) REFERENCES `items_table`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`list_id`) REFERENCES `packing_lists_table`(`listId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`bag_id`) REFERENCES `bags_table`(`bagId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // The three single-column indexes cover each foreign key of the join table, so a
                // cascade from items, lists or bags finds the affected rows through an index.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_item_list_join_table_item_id` ON `item_list_join_table` (`item_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_item_list_join_table_list_id` ON `item_list_join_table` (`list_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_item_list_join_table_bag_id` ON `item_list_join_table` (`bag_id`)");
                // category_name compares without regard to ASCII case but has no UNIQUE
                // constraint, so two categories can share a name that differs only in case.
                // Deleting a category removes its items and, through them, their list and template
                // join rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `categories_table` (`categoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_name` TEXT NOT NULL COLLATE NOCASE, `category_colour` TEXT NOT NULL)");
                // Bags have the same shape as categories. The join tables refer to bags with
                // CASCADE, so deleting a bag removes every list and template entry that uses it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bags_table` (`bagId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bag_name` TEXT NOT NULL COLLATE NOCASE, `bag_colour` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `templates_table` (`templateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `template_name` TEXT NOT NULL, `description` TEXT, `image` TEXT)");
                // This table has the same layout as item_list_join_table without the packing and
                // removal columns, so it holds one row per item per template. Its cascades run
                // from items, templates and bags.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `item_template_join_table` (`item_id` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, `item_quantity` INTEGER NOT NULL, `bag_id` INTEGER NOT NULL, PRIMARY KEY(`item_id`, `template_id`), FOREIGN KEY(`item_id`) REFERENCES `items_table`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`template_id`) REFERENCES `templates_table`(`templateId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`bag_id`) REFERENCES `bags_table`(`bagId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_item_template_join_table_item_id` ON `item_template_join_table` (`item_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_item_template_join_table_template_id` ON `item_template_join_table` (`template_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_item_template_join_table_bag_id` ON `item_template_join_table` (`bag_id`)");
                // Each of the seven tables from here through bag_view holds a single value column
                // keyed by an integer id primary key, which allows one row per distinct id. The id
                // column is declared second but is still the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `current_list` (`list_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `current_template` (`template_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `selected_category` (`category_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `selected_bag` (`bag_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hide_packed` (`hide_packed` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sort_by_weight` (`sort_by_weight` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bag_view` (`bag_view` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // RoomOpenHelper reads row 42 of this table when it opens the database and
                // compares the stored hash with the hashes given to its constructor below. INSERT
                // OR REPLACE keeps exactly one row with id 42, even when this method runs again
                // after dropAllTables. The literal must stay equal to the first hash passed to
                // RoomOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '293ddb1c4a295e43de4bdcc453856bb8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `items_table`");
                _db.execSQL("DROP TABLE IF EXISTS `packing_lists_table`");
                _db.execSQL("DROP TABLE IF EXISTS `item_list_join_table`");
                _db.execSQL("DROP TABLE IF EXISTS `categories_table`");
                _db.execSQL("DROP TABLE IF EXISTS `bags_table`");
                _db.execSQL("DROP TABLE IF EXISTS `templates_table`");
                _db.execSQL("DROP TABLE IF EXISTS `item_template_join_table`");
                _db.execSQL("DROP TABLE IF EXISTS `current_list`");
                _db.execSQL("DROP TABLE IF EXISTS `current_template`");
                _db.execSQL("DROP TABLE IF EXISTS `selected_category`");
                _db.execSQL("DROP TABLE IF EXISTS `selected_bag`");
                _db.execSQL("DROP TABLE IF EXISTS `hide_packed`");
                _db.execSQL("DROP TABLE IF EXISTS `sort_by_weight`");
                _db.execSQL("DROP TABLE IF EXISTS `bag_view`");
                // mCallbacks is null when no callbacks were registered, so every loop over it in
                // this delegate is guarded.
                if (PackingListDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PackingListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Registered callbacks are only checked to be non-null here
                        Objects.requireNonNull(PackingListDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (PackingListDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PackingListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        PackingListDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before anything else runs, so the tracker setup and the
                // callbacks below, and any superclass method that reads mDatabase, already see it.
                PackingListDatabase_Impl.this.mDatabase = _db;
                // SQLite starts every connection with foreign-key enforcement off, and the setting
                // applies only to the current connection, so it is issued on every open. Without
                // it none of the CASCADE clauses run, and rows can keep ids that point to deleted
                // parents.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Change tracking is set up on this connection before the callbacks run, so the
                // callbacks receive a connection that is already tracked and has foreign keys
                // enabled.
                PackingListDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (PackingListDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PackingListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        PackingListDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers after a migration. None of the 14
                // tables here is a full-text-search table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the 14 tables in the same order a() creates them. It returns a false result
            // at the first table whose expected description differs from TableInfo.read(_db, name), with both
            // descriptions in the message, and does not check later tables. It returns true with a
            // null message only when every table matches.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The Column arguments are name, declared type, not-null flag, position in the
                // primary key (0 means not part of the key) and default value. itemId has position
                // 1 and no other column is part of the key, so it is the sole primary key. Each
                // HashMap capacity equals the number of columns added to it.
                final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(7);
                _columnsItem.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 1, null, 1));
                _columnsItem.put("item_name", new TableInfo.Column("item_name", "TEXT", true, 0, null, 1));
                _columnsItem.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsItem.put("item_weight", new TableInfo.Column("item_weight", "INTEGER", false, 0, null, 1));
                _columnsItem.put("item_note", new TableInfo.Column("item_note", "TEXT", false, 0, null, 1));
                _columnsItem.put("item_image", new TableInfo.Column("item_image", "TEXT", false, 0, null, 1));
                _columnsItem.put("exclude_from_inventory", new TableInfo.Column("exclude_from_inventory", "INTEGER", true, 0, null, 1));
                // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON
                // UPDATE action, the local columns and the referenced columns. Both actions here
                // are CASCADE, matching the clause in createAllTables.
                final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysItem.add(new TableInfo.ForeignKey("categories_table", "CASCADE", "CASCADE", Arrays.asList("category_id"), Arrays.asList("categoryId")));
                final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(1);
                // false marks the index as not unique, matching the plain CREATE INDEX statement.
                _indicesItem.add(new TableInfo.Index("index_items_table_category_id", false, Arrays.asList("category_id")));
                final TableInfo _infoItem = new TableInfo("items_table", _columnsItem, _foreignKeysItem, _indicesItem);
                // TableInfo.read describes the table as the live database actually has it, and
                // equals compares that description with the expected one built above. Any change
                // to the DDL in createAllTables must be copied here, or validation fails.
                final TableInfo _existingItem = TableInfo.read(_db, "items_table");
                if (!_infoItem.equals(_existingItem)) {
                    // The message names the table and its entity class, then shows the expected
                    // and the found descriptions so that the differing column, key or index can be
                    // seen.
                    return new RoomOpenHelper.ValidationResult(false, "items_table(app.meldazo.database.Item).\n"
                            + " Expected:\n" + _infoItem + "\n"
                            + " Found:\n" + _existingItem);
                }
                // Seven columns with listId as the only key. This table has no foreign keys or
                // indexes, so both expected sets are empty.
                final HashMap<String, TableInfo.Column> _columnsPackingList = new HashMap<String, TableInfo.Column>(7);
                _columnsPackingList.put("listId", new TableInfo.Column("listId", "INTEGER", true, 1, null, 1));
                _columnsPackingList.put("list_name", new TableInfo.Column("list_name", "TEXT", true, 0, null, 1));
                _columnsPackingList.put("trip_start", new TableInfo.Column("trip_start", "INTEGER", false, 0, null, 1));
                _columnsPackingList.put("trip_end", new TableInfo.Column("trip_end", "INTEGER", false, 0, null, 1));
                _columnsPackingList.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsPackingList.put("list_notes", new TableInfo.Column("list_notes", "TEXT", false, 0, null, 1));
                _columnsPackingList.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPackingList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPackingList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPackingList = new TableInfo("packing_lists_table", _columnsPackingList, _foreignKeysPackingList, _indicesPackingList);
                final TableInfo _existingPackingList = TableInfo.read(_db, "packing_lists_table");
                if (!_infoPackingList.equals(_existingPackingList)) {
                    return new RoomOpenHelper.ValidationResult(false, "packing_lists_table(app.meldazo.database.PackingList).\n"
                            + " Expected:\n" + _infoPackingList + "\n"
                            + " Found:\n" + _existingPackingList);
                }
                // item_id has key position 1 and list_id position 2, which follows the order in
                // PRIMARY KEY(`item_id`, `list_id`). Swapping them in either place makes the two
                // descriptions differ.
                final HashMap<String, TableInfo.Column> _columnsItemListJoin = new HashMap<String, TableInfo.Column>(7);
                _columnsItemListJoin.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 1, null, 1));
                _columnsItemListJoin.put("list_id", new TableInfo.Column("list_id", "INTEGER", true, 2, null, 1));
                _columnsItemListJoin.put("item_quantity", new TableInfo.Column("item_quantity", "INTEGER", true, 0, null, 1));
                _columnsItemListJoin.put("bag_id", new TableInfo.Column("bag_id", "INTEGER", true, 0, null, 1));
                _columnsItemListJoin.put("is_packed", new TableInfo.Column("is_packed", "INTEGER", true, 0, null, 1));
                _columnsItemListJoin.put("removed", new TableInfo.Column("removed", "INTEGER", true, 0, null, 1));
                _columnsItemListJoin.put("reason_for_removal", new TableInfo.Column("reason_for_removal", "TEXT", false, 0, null, 1));
                // The three foreign keys and the three indexes below must match the three FOREIGN
                // KEY clauses and the three CREATE INDEX statements for this table, including
                // every index name.
                final HashSet<TableInfo.ForeignKey> _foreignKeysItemListJoin = new HashSet<TableInfo.ForeignKey>(3);
                _foreignKeysItemListJoin.add(new TableInfo.ForeignKey("items_table", "CASCADE", "CASCADE", Arrays.asList("item_id"), Arrays.asList("itemId")));
                _foreignKeysItemListJoin.add(new TableInfo.ForeignKey("packing_lists_table", "CASCADE", "CASCADE", Arrays.asList("list_id"), Arrays.asList("listId")));
                _foreignKeysItemListJoin.add(new TableInfo.ForeignKey("bags_table", "CASCADE", "CASCADE", Arrays.asList("bag_id"), Arrays.asList("bagId")));
                final HashSet<TableInfo.Index> _indicesItemListJoin = new HashSet<TableInfo.Index>(3);
                _indicesItemListJoin.add(new TableInfo.Index("index_item_list_join_table_item_id", false, Arrays.asList("item_id")));
                _indicesItemListJoin.add(new TableInfo.Index("index_item_list_join_table_list_id", false, Arrays.asList("list_id")));
                _indicesItemListJoin.add(new TableInfo.Index("index_item_list_join_table_bag_id", false, Arrays.asList("bag_id")));
                final TableInfo _infoItemListJoin = new TableInfo("item_list_join_table", _columnsItemListJoin, _foreignKeysItemListJoin, _indicesItemListJoin);
                final TableInfo _existingItemListJoin = TableInfo.read(_db, "item_list_join_table");
                if (!_infoItemListJoin.equals(_existingItemListJoin)) {
                    return new RoomOpenHelper.ValidationResult(false, "item_list_join_table(app.meldazo.database.ItemListJoin).\n"
                            + " Expected:\n" + _infoItemListJoin + "\n"
                            + " Found:\n" + _existingItemListJoin);
                }
                // categories_table has three columns, with categoryId alone at key position 1, and
                // no foreign keys or indexes.
                final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(3);
                _columnsCategory.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1, null, 1));
                _columnsCategory.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
                _columnsCategory.put("category_colour", new TableInfo.Column("category_colour", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategory = new TableInfo("categories_table", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                final TableInfo _existingCategory = TableInfo.read(_db, "categories_table");
                if (!_infoCategory.equals(_existingCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "categories_table(app.meldazo.database.Category).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                // bags_table is checked the same way as categories_table: three columns, with
                // bagId as the sole key.
                final HashMap<String, TableInfo.Column> _columnsBag = new HashMap<String, TableInfo.Column>(3);
                _columnsBag.put("bagId", new TableInfo.Column("bagId", "INTEGER", true, 1, null, 1));
                _columnsBag.put("bag_name", new TableInfo.Column("bag_name", "TEXT", true, 0, null, 1));
                _columnsBag.put("bag_colour", new TableInfo.Column("bag_colour", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBag = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBag = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBag = new TableInfo("bags_table", _columnsBag, _foreignKeysBag, _indicesBag);
                final TableInfo _existingBag = TableInfo.read(_db, "bags_table");
                if (!_infoBag.equals(_existingBag)) {
                    return new RoomOpenHelper.ValidationResult(false, "bags_table(app.meldazo.database.Bag).\n"
                            + " Expected:\n" + _infoBag + "\n"
                            + " Found:\n" + _existingBag);
                }
                // templates_table has four columns. description and image are expected to be
                // nullable, so their not-null flag is false.
                final HashMap<String, TableInfo.Column> _columnsTemplate = new HashMap<String, TableInfo.Column>(4);
                _columnsTemplate.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 1, null, 1));
                _columnsTemplate.put("template_name", new TableInfo.Column("template_name", "TEXT", true, 0, null, 1));
                _columnsTemplate.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsTemplate.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTemplate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTemplate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTemplate = new TableInfo("templates_table", _columnsTemplate, _foreignKeysTemplate, _indicesTemplate);
                final TableInfo _existingTemplate = TableInfo.read(_db, "templates_table");
                if (!_infoTemplate.equals(_existingTemplate)) {
                    return new RoomOpenHelper.ValidationResult(false, "templates_table(app.meldazo.database.Template).\n"
                            + " Expected:\n" + _infoTemplate + "\n"
                            + " Found:\n" + _existingTemplate);
                }
                // As with the list join, item_id is at key position 1 and template_id at position
                // 2, following PRIMARY KEY(`item_id`, `template_id`).
                final HashMap<String, TableInfo.Column> _columnsItemTemplateJoin = new HashMap<String, TableInfo.Column>(4);
                _columnsItemTemplateJoin.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 1, null, 1));
                _columnsItemTemplateJoin.put("template_id", new TableInfo.Column("template_id", "INTEGER", true, 2, null, 1));
                _columnsItemTemplateJoin.put("item_quantity", new TableInfo.Column("item_quantity", "INTEGER", true, 0, null, 1));
                _columnsItemTemplateJoin.put("bag_id", new TableInfo.Column("bag_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysItemTemplateJoin = new HashSet<TableInfo.ForeignKey>(3);
                _foreignKeysItemTemplateJoin.add(new TableInfo.ForeignKey("items_table", "CASCADE", "CASCADE", Arrays.asList("item_id"), Arrays.asList("itemId")));
                _foreignKeysItemTemplateJoin.add(new TableInfo.ForeignKey("templates_table", "CASCADE", "CASCADE", Arrays.asList("template_id"), Arrays.asList("templateId")));
                _foreignKeysItemTemplateJoin.add(new TableInfo.ForeignKey("bags_table", "CASCADE", "CASCADE", Arrays.asList("bag_id"), Arrays.asList("bagId")));
                final HashSet<TableInfo.Index> _indicesItemTemplateJoin = new HashSet<TableInfo.Index>(3);
                _indicesItemTemplateJoin.add(new TableInfo.Index("index_item_template_join_table_item_id", false, Arrays.asList("item_id")));
                _indicesItemTemplateJoin.add(new TableInfo.Index("index_item_template_join_table_template_id", false, Arrays.asList("template_id")));
                _indicesItemTemplateJoin.add(new TableInfo.Index("index_item_template_join_table_bag_id", false, Arrays.asList("bag_id")));
                final TableInfo _infoItemTemplateJoin = new TableInfo("item_template_join_table", _columnsItemTemplateJoin, _foreignKeysItemTemplateJoin, _indicesItemTemplateJoin);
                final TableInfo _existingItemTemplateJoin = TableInfo.read(_db, "item_template_join_table");
                if (!_infoItemTemplateJoin.equals(_existingItemTemplateJoin)) {
                    return new RoomOpenHelper.ValidationResult(false, "item_template_join_table(app.meldazo.database.ItemTemplateJoin).\n"
                            + " Expected:\n" + _infoItemTemplateJoin + "\n"
                            + " Found:\n" + _existingItemTemplateJoin);
                }
                // id has key position 1 even though it is the second column: a column's position
                // in the key does not depend on where it is declared. The six tables after this
                // one are checked the same way.
                final HashMap<String, TableInfo.Column> _columnsCurrentList = new HashMap<String, TableInfo.Column>(2);
                _columnsCurrentList.put("list_id", new TableInfo.Column("list_id", "INTEGER", true, 0, null, 1));
                _columnsCurrentList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrentList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCurrentList = new TableInfo("current_list", _columnsCurrentList, _foreignKeysCurrentList, _indicesCurrentList);
                final TableInfo _existingCurrentList = TableInfo.read(_db, "current_list");
                if (!_infoCurrentList.equals(_existingCurrentList)) {
                    return new RoomOpenHelper.ValidationResult(false, "current_list(app.meldazo.database.CurrentList).\n"
                            + " Expected:\n" + _infoCurrentList + "\n"
                            + " Found:\n" + _existingCurrentList);
                }
                final HashMap<String, TableInfo.Column> _columnsCurrentTemplate = new HashMap<String, TableInfo.Column>(2);
                _columnsCurrentTemplate.put("template_id", new TableInfo.Column("template_id", "INTEGER", true, 0, null, 1));
                _columnsCurrentTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentTemplate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrentTemplate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCurrentTemplate = new TableInfo("current_template", _columnsCurrentTemplate, _foreignKeysCurrentTemplate, _indicesCurrentTemplate);
                final TableInfo _existingCurrentTemplate = TableInfo.read(_db, "current_template");
                if (!_infoCurrentTemplate.equals(_existingCurrentTemplate)) {
                    return new RoomOpenHelper.ValidationResult(false, "current_template(app.meldazo.database.CurrentTemplate).\n"
                            + " Expected:\n" + _infoCurrentTemplate + "\n"
                            + " Found:\n" + _existingCurrentTemplate);
                }
                final HashMap<String, TableInfo.Column> _columnsSelectedCategory = new HashMap<String, TableInfo.Column>(2);
                _columnsSelectedCategory.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsSelectedCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSelectedCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSelectedCategory = new TableInfo("selected_category", _columnsSelectedCategory, _foreignKeysSelectedCategory, _indicesSelectedCategory);
                final TableInfo _existingSelectedCategory = TableInfo.read(_db, "selected_category");
                if (!_infoSelectedCategory.equals(_existingSelectedCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "selected_category(app.meldazo.database.SelectedCategory).\n"
                            + " Expected:\n" + _infoSelectedCategory + "\n"
                            + " Found:\n" + _existingSelectedCategory);
                }
                final HashMap<String, TableInfo.Column> _columnsSelectedBag = new HashMap<String, TableInfo.Column>(2);
                _columnsSelectedBag.put("bag_id", new TableInfo.Column("bag_id", "INTEGER", true, 0, null, 1));
                _columnsSelectedBag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedBag = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSelectedBag = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSelectedBag = new TableInfo("selected_bag", _columnsSelectedBag, _foreignKeysSelectedBag, _indicesSelectedBag);
                final TableInfo _existingSelectedBag = TableInfo.read(_db, "selected_bag");
                if (!_infoSelectedBag.equals(_existingSelectedBag)) {
                    return new RoomOpenHelper.ValidationResult(false, "selected_bag(app.meldazo.database.SelectedBag).\n"
                            + " Expected:\n" + _infoSelectedBag + "\n"
                            + " Found:\n" + _existingSelectedBag);
                }
                final HashMap<String, TableInfo.Column> _columnsHidePacked = new HashMap<String, TableInfo.Column>(2);
                _columnsHidePacked.put("hide_packed", new TableInfo.Column("hide_packed", "INTEGER", true, 0, null, 1));
                _columnsHidePacked.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHidePacked = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHidePacked = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHidePacked = new TableInfo("hide_packed", _columnsHidePacked, _foreignKeysHidePacked, _indicesHidePacked);
                final TableInfo _existingHidePacked = TableInfo.read(_db, "hide_packed");
                if (!_infoHidePacked.equals(_existingHidePacked)) {
                    return new RoomOpenHelper.ValidationResult(false, "hide_packed(app.meldazo.database.HidePacked).\n"
                            + " Expected:\n" + _infoHidePacked + "\n"
                            + " Found:\n" + _existingHidePacked);
                }
                final HashMap<String, TableInfo.Column> _columnsSortByWeight = new HashMap<String, TableInfo.Column>(2);
                _columnsSortByWeight.put("sort_by_weight", new TableInfo.Column("sort_by_weight", "INTEGER", true, 0, null, 1));
                _columnsSortByWeight.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSortByWeight = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSortByWeight = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSortByWeight = new TableInfo("sort_by_weight", _columnsSortByWeight, _foreignKeysSortByWeight, _indicesSortByWeight);
                final TableInfo _existingSortByWeight = TableInfo.read(_db, "sort_by_weight");
                if (!_infoSortByWeight.equals(_existingSortByWeight)) {
                    return new RoomOpenHelper.ValidationResult(false, "sort_by_weight(app.meldazo.database.SortByWeight).\n"
                            + " Expected:\n" + _infoSortByWeight + "\n"
                            + " Found:\n" + _existingSortByWeight);
                }
                final HashMap<String, TableInfo.Column> _columnsBagView = new HashMap<String, TableInfo.Column>(2);
                _columnsBagView.put("bag_view", new TableInfo.Column("bag_view", "INTEGER", true, 0, null, 1));
                _columnsBagView.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBagView = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBagView = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBagView = new TableInfo("bag_view", _columnsBagView, _foreignKeysBagView, _indicesBagView);
                final TableInfo _existingBagView = TableInfo.read(_db, "bag_view");
                if (!_infoBagView.equals(_existingBagView)) {
                    return new RoomOpenHelper.ValidationResult(false, "bag_view(app.meldazo.database.BagView).\n"
                            + " Expected:\n" + _infoBagView + "\n"
                            + " Found:\n" + _existingBagView);
                }
                // This is reached only after all 14 comparisons above have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "293ddb1c4a295e43de4bdcc453856bb8", "73920aadebf9390654159c686f35e1a7");
        // Context and name come from the Room configuration. The name is passed through unchanged
        // to the SQLite configuration.
        final Context context = configuration.context;
        final String name = configuration.name;
        // A missing context is rejected before the SQLite configuration is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // openHelper is registered as the SQLite callback, so create, upgrade and open events from
        // the SQLite layer reach RoomOpenHelper, which in turn calls the delegate methods above.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        // The factory chosen in the Room configuration builds the actual SupportSQLiteOpenHelper,
        // and that helper is what this method returns.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, because the 14 DELETE statements below run
        // synchronously.
        super.assertNotMainThread();
        // The writable database is obtained before the transaction starts, and execSQL calls go
        // straight to it.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // beginTransaction is inside the try block, so the finally block always calls
            // endTransaction once.
            super.beginTransaction();
            // Tables are listed children before parents: both join tables come first, items_table
            // comes before categories_table, and lists, bags and templates come after the join
            // tables. As a result, each referenced table is already unreferenced when it is
            // emptied. For example, the join rows that point at item 5 are gone before items_table
            // is cleared, so deleting item 5 has nothing left to cascade to.
            for (String table : new String[]{"item_list_join_table", "item_template_join_table", "items_table", "packing_lists_table", "categories_table", "bags_table", "templates_table", "current_list", "current_template", "selected_category", "selected_bag", "hide_packed", "sort_by_weight", "bag_view"}) {
                // A DELETE without a WHERE clause removes the rows but keeps the tables and
                // indexes. SQLite does not reset AUTOINCREMENT counters on a DELETE, so ids in new
                // rows continue after the highest id used before.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            // endTransaction commits only if this line was reached. If any DELETE throws, this
            // line is skipped and all of the deletes roll back together.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The schema has no full-text-search shadow tables and no views, so both maps are empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker can report changes only for the tables named here; they are the same 14 that
        // createAllTables creates. A table added to the schema must also be added here before
        // observers are notified of changes to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "items_table","packing_lists_table","item_list_join_table","categories_table","bags_table","templates_table","item_template_join_table","current_list","current_template","selected_category","selected_bag","hide_packed","sort_by_weight","bag_view");
    }

    @Override
    public Tagged itemDao() {
        // Fast path: once the field is set, it is returned without taking the lock.
        if (itemDao != null) {
            return itemDao;
        } else {
            // All eight getters synchronize on this database. The second null check means that
            // when two threads pass the first check together, only one BagDaoImpl is built, and
            // both threads return it as a Tagged.
            synchronized(this) {
                if(itemDao == null) {
                    itemDao = new BagDaoImpl(this);
                }
                return itemDao;
            }
        }
    }

    @Override
    public Marker3 packingListDao() {
        if (packingListDao != null) {
            return packingListDao;
        } else {
            // This uses the same double-checked pattern as itemDao(), so at most one
            // CategoryDaoImpl is created and it is returned as a Marker3.
            synchronized(this) {
                if(packingListDao == null) {
                    packingListDao = new CategoryDaoImpl(this);
                }
                return packingListDao;
            }
        }
    }

    @Override
    public Selectable categoryDao() {
        if (categoryDao != null) {
            return categoryDao;
        } else {
            // This uses the same locking as the other getters, so at most one ItemDao is created
            // and it is returned as a Selectable.
            synchronized(this) {
                if(categoryDao == null) {
                    categoryDao = new ItemDao(this);
                }
                return categoryDao;
            }
        }
    }

    @Override
    public BagMarker bagDao() {
        if (bagDao != null) {
            return bagDao;
        } else {
            // This uses the same locking, so at most one ItemListJoinDaoImpl is created and it is
            // returned as a BagMarker.
            synchronized(this) {
                if(bagDao == null) {
                    bagDao = new ItemListJoinDaoImpl(this);
                }
                return bagDao;
            }
        }
    }

    @Override
    public ItemMarker templateDao() {
        if (templateDao != null) {
            return templateDao;
        } else {
            // This uses the same locking, so at most one ItemTemplateDao is created and it is
            // returned as an ItemMarker.
            synchronized(this) {
                if(templateDao == null) {
                    templateDao = new ItemTemplateDao(this);
                }
                return templateDao;
            }
        }
    }

    @Override
    public SelectionDao selectionDao() {
        if (selectionDao != null) {
            return selectionDao;
        } else {
            // This uses the same locking, so at most one SelectionDao is created; here the field
            // type matches the returned type.
            synchronized(this) {
                if(selectionDao == null) {
                    selectionDao = new SelectionDao(this);
                }
                return selectionDao;
            }
        }
    }

    @Override
    public Marker2 settingsDao() {
        if (settingsDao != null) {
            return settingsDao;
        } else {
            // This uses the same locking, so at most one PackingListDaoImpl is created and it is
            // returned as a Marker2.
            synchronized(this) {
                if(settingsDao == null) {
                    settingsDao = new PackingListDaoImpl(this);
                }
                return settingsDao;
            }
        }
    }

    @Override
    public Marker joinDao() {
        if (joinDao != null) {
            return joinDao;
        } else {
            // This uses the same locking, so at most one TemplateDao is created and it is returned
            // as a Marker.
            synchronized(this) {
                if(joinDao == null) {
                    joinDao = new TemplateDao(this);
                }
                return joinDao;
            }
        }
    }
}

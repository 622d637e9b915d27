package app.meldazo.database;

import android.content.Context;

import app.meldazo.database2.BagDao;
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

import p.x.g;
import p.x.j;
import p.x.q.c;
import p.z.a.b;

/**
 * Holds the schema statements in a(), the expected table shapes in g() and the table list in e().
 * All three describe the same 14 tables and must be edited together. It also creates each DAO
 * lazily, once per database object.
 */
public final class PackingListDatabase_Impl extends PackingListDatabase {
    /**
     * All eight DAO fields are volatile, so the unlocked first read in each getter sees either
     * null or a fully constructed instance published under the lock.
     */
    public volatile Tagged itemDao;

    public volatile Marker3 packingListDao;

    public volatile Selectable categoryDao;

    public volatile BagMarker bagDao;

    public volatile ItemMarker templateDao;

    public volatile Displayable selectionDao;

    public volatile Marker2 settingsDao;

    public volatile Marker joinDao;

    @Override
    public p.z.a.c f(p.x.a configuration) {
        // The first string passed below with the openHelper is the same literal that a() writes
        // into room_master_table. The two must always be changed together.
        final j openHelper = new j(configuration, new j.a(4) {
            // Creates every table and index with IF NOT EXISTS, so running it over a database that
            // already has some of them only adds the missing ones.
            @Override
            public void a(b _db) {
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `items_table` (`itemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_name` TEXT NOT NULL COLLATE NOCASE, `category_id` INTEGER NOT NULL, `item_weight` INTEGER, `item_note` TEXT, `item_image` TEXT, `exclude_from_inventory` INTEGER NOT NULL, FOREIGN KEY(`category_id`) REFERENCES `categories_table`(`categoryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                ((p.z.a.f.a) _db).e.execSQL("CREATE INDEX IF NOT EXISTS `index_items_table_category_id` ON `items_table` (`category_id`)");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `packing_lists_table` (`listId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `list_name` TEXT NOT NULL, `trip_start` INTEGER, `trip_end` INTEGER, `image` TEXT, `list_notes` TEXT, `archived` INTEGER NOT NULL)");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `item_list_join_table` (`item_id` INTEGER NOT NULL, `list_id` INTEGER NOT NULL, `item_quantity` INTEGER NOT NULL, `bag_id` INTEGER NOT NULL, `is_packed` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `reason_for_removal` TEXT, PRIMARY KEY(`item_id`, `list_id`), FOREIGN KEY(`item_id`) REFERENCES `items_table`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`list_id`) REFERENCES `packing_lists_table`(`listId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`bag_id`) REFERENCES `bags_table`(`bagId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                ((p.z.a.f.a) _db).e.execSQL("CREATE INDEX IF NOT EXISTS `index_item_list_join_table_item_id` ON `item_list_join_table` (`item_id`)");
                ((p.z.a.f.a) _db).e.execSQL("CREATE INDEX IF NOT EXISTS `index_item_list_join_table_list_id` ON `item_list_join_table` (`list_id`)");
                ((p.z.a.f.a) _db).e.execSQL("CREATE INDEX IF NOT EXISTS `index_item_list_join_table_bag_id` ON `item_list_join_table` (`bag_id`)");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `categories_table` (`categoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_name` TEXT NOT NULL COLLATE NOCASE, `category_colour` TEXT NOT NULL)");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `bags_table` (`bagId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bag_name` TEXT NOT NULL COLLATE NOCASE, `bag_colour` TEXT NOT NULL)");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `templates_table` (`templateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `template_name` TEXT NOT NULL, `description` TEXT, `image` TEXT)");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `item_template_join_table` (`item_id` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, `item_quantity` INTEGER NOT NULL, `bag_id` INTEGER NOT NULL, PRIMARY KEY(`item_id`, `template_id`), FOREIGN KEY(`item_id`) REFERENCES `items_table`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`template_id`) REFERENCES `templates_table`(`templateId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`bag_id`) REFERENCES `bags_table`(`bagId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                ((p.z.a.f.a) _db).e.execSQL("CREATE INDEX IF NOT EXISTS `index_item_template_join_table_item_id` ON `item_template_join_table` (`item_id`)");
                ((p.z.a.f.a) _db).e.execSQL("CREATE INDEX IF NOT EXISTS `index_item_template_join_table_template_id` ON `item_template_join_table` (`template_id`)");
                ((p.z.a.f.a) _db).e.execSQL("CREATE INDEX IF NOT EXISTS `index_item_template_join_table_bag_id` ON `item_template_join_table` (`bag_id`)");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `current_list` (`list_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `current_template` (`template_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `selected_category` (`category_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `selected_bag` (`bag_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `hide_packed` (`hide_packed` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `sort_by_weight` (`sort_by_weight` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `bag_view` (`bag_view` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                ((p.z.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((p.z.a.f.a) _db).e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '293ddb1c4a295e43de4bdcc453856bb8')");
            }

            // Drops every table that a() creates except room_master_table, which is left in place.
            // IF EXISTS keeps this from failing on a table that is already gone.
            @Override
            public void b(b _db) {
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `items_table`");
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `packing_lists_table`");
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `item_list_join_table`");
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `categories_table`");
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `bags_table`");
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `templates_table`");
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `item_template_join_table`");
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `current_list`");
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `current_template`");
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `selected_category`");
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `selected_bag`");
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `hide_packed`");
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `sort_by_weight`");
                ((p.z.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `bag_view`");
                // A null h_3 skips the loop. A null entry throws NullPointerException here, after
                // every table has already been dropped.
                if (PackingListDatabase_Impl.this.h_3 != null) {
                    for (int _i = 0, _size = PackingListDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
                        // Registered callbacks are only checked to be non-null here
                        Objects.requireNonNull(PackingListDatabase_Impl.this.h_3.get(_i));
                    }
                }
            }

            @Override
            public void c(b _db) {
                // Calls a(_db) on each entry of h_3 in list order, and does nothing when h_3 is
                // null. The size is read once, so entries added during the loop are not visited.
                if (PackingListDatabase_Impl.this.h_3 != null) {
                    for (int _i = 0, _size = PackingListDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
                        PackingListDatabase_Impl.this.h_3.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(b _db) {
                PackingListDatabase_Impl.this.a_4 = _db;
                ((p.z.a.f.a) _db).e.execSQL("PRAGMA foreign_keys = ON");
                PackingListDatabase_Impl.this.i(_db);
                // Same loop shape as in c(), but calling b(_db) on each entry.
                if (PackingListDatabase_Impl.this.h_3 != null) {
                    for (int _i = 0, _size = PackingListDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
                        PackingListDatabase_Impl.this.h_3.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void e(b _db) {
            }

            @Override
            public void f(b _db) {
                p.x.q.b.a(_db);
            }

            // Checks the 14 tables in the same order a() creates them. It returns a false result
            // at the first table whose expected description differs from c.a(_db, name), with both
            // descriptions in the message, and does not check later tables. It returns true with a
            // null message only when every table matches.
            @Override
            public j.b g(b _db) {
                final HashMap<String, c.a> _columnsItem = new HashMap<String, c.a>(7);
                // These entries must stay in step with the items_table statement in a(). The
                // boolean follows NOT NULL, so it is false for item_weight, item_note and
                // item_image, the nullable columns. Only itemId, the primary key, carries 1.
                _columnsItem.put("itemId", new c.a("itemId", "INTEGER", true, 1, null, 1));
                _columnsItem.put("item_name", new c.a("item_name", "TEXT", true, 0, null, 1));
                _columnsItem.put("category_id", new c.a("category_id", "INTEGER", true, 0, null, 1));
                _columnsItem.put("item_weight", new c.a("item_weight", "INTEGER", false, 0, null, 1));
                _columnsItem.put("item_note", new c.a("item_note", "TEXT", false, 0, null, 1));
                _columnsItem.put("item_image", new c.a("item_image", "TEXT", false, 0, null, 1));
                _columnsItem.put("exclude_from_inventory", new c.a("exclude_from_inventory", "INTEGER", true, 0, null, 1));
                final HashSet<c.b> _foreignKeysItem = new HashSet<c.b>(1);
                _foreignKeysItem.add(new c.b("categories_table", "CASCADE", "CASCADE", Arrays.asList("category_id"), Arrays.asList("categoryId")));
                final HashSet<c.d> _indicesItem = new HashSet<c.d>(1);
                _indicesItem.add(new c.d("index_items_table_category_id", false, Arrays.asList("category_id")));
                final c _infoItem = new c("items_table", _columnsItem, _foreignKeysItem, _indicesItem);
                final c _existingItem = c.a(_db, "items_table");
                if (!_infoItem.equals(_existingItem)) {
                    return new j.b(false, "items_table(app.meldazo.database.Item).\n"
                            + " Expected:\n" + _infoItem + "\n"
                            + " Found:\n" + _existingItem);
                }
                final HashMap<String, c.a> _columnsPackingList = new HashMap<String, c.a>(7);
                _columnsPackingList.put("listId", new c.a("listId", "INTEGER", true, 1, null, 1));
                _columnsPackingList.put("list_name", new c.a("list_name", "TEXT", true, 0, null, 1));
                _columnsPackingList.put("trip_start", new c.a("trip_start", "INTEGER", false, 0, null, 1));
                _columnsPackingList.put("trip_end", new c.a("trip_end", "INTEGER", false, 0, null, 1));
                _columnsPackingList.put("image", new c.a("image", "TEXT", false, 0, null, 1));
                _columnsPackingList.put("list_notes", new c.a("list_notes", "TEXT", false, 0, null, 1));
                _columnsPackingList.put("archived", new c.a("archived", "INTEGER", true, 0, null, 1));
                final HashSet<c.b> _foreignKeysPackingList = new HashSet<c.b>(0);
                final HashSet<c.d> _indicesPackingList = new HashSet<c.d>(0);
                final c _infoPackingList = new c("packing_lists_table", _columnsPackingList, _foreignKeysPackingList, _indicesPackingList);
                final c _existingPackingList = c.a(_db, "packing_lists_table");
                if (!_infoPackingList.equals(_existingPackingList)) {
                    return new j.b(false, "packing_lists_table(app.meldazo.database.PackingList).\n"
                            + " Expected:\n" + _infoPackingList + "\n"
                            + " Found:\n" + _existingPackingList);
                }
                final HashMap<String, c.a> _columnsItemListJoin = new HashMap<String, c.a>(7);
                // item_id carries 1 and list_id carries 2, following the column order of PRIMARY
                // KEY(item_id, list_id) in a(). All other columns carry 0.
                _columnsItemListJoin.put("item_id", new c.a("item_id", "INTEGER", true, 1, null, 1));
                _columnsItemListJoin.put("list_id", new c.a("list_id", "INTEGER", true, 2, null, 1));
                _columnsItemListJoin.put("item_quantity", new c.a("item_quantity", "INTEGER", true, 0, null, 1));
                _columnsItemListJoin.put("bag_id", new c.a("bag_id", "INTEGER", true, 0, null, 1));
                _columnsItemListJoin.put("is_packed", new c.a("is_packed", "INTEGER", true, 0, null, 1));
                _columnsItemListJoin.put("removed", new c.a("removed", "INTEGER", true, 0, null, 1));
                _columnsItemListJoin.put("reason_for_removal", new c.a("reason_for_removal", "TEXT", false, 0, null, 1));
                // The three entries mirror the three FOREIGN KEY clauses of item_list_join_table,
                // each with CASCADE for both update and delete.
                final HashSet<c.b> _foreignKeysItemListJoin = new HashSet<c.b>(3);
                _foreignKeysItemListJoin.add(new c.b("items_table", "CASCADE", "CASCADE", Arrays.asList("item_id"), Arrays.asList("itemId")));
                _foreignKeysItemListJoin.add(new c.b("packing_lists_table", "CASCADE", "CASCADE", Arrays.asList("list_id"), Arrays.asList("listId")));
                _foreignKeysItemListJoin.add(new c.b("bags_table", "CASCADE", "CASCADE", Arrays.asList("bag_id"), Arrays.asList("bagId")));
                final HashSet<c.d> _indicesItemListJoin = new HashSet<c.d>(3);
                _indicesItemListJoin.add(new c.d("index_item_list_join_table_item_id", false, Arrays.asList("item_id")));
                _indicesItemListJoin.add(new c.d("index_item_list_join_table_list_id", false, Arrays.asList("list_id")));
                _indicesItemListJoin.add(new c.d("index_item_list_join_table_bag_id", false, Arrays.asList("bag_id")));
                final c _infoItemListJoin = new c("item_list_join_table", _columnsItemListJoin, _foreignKeysItemListJoin, _indicesItemListJoin);
                final c _existingItemListJoin = c.a(_db, "item_list_join_table");
                if (!_infoItemListJoin.equals(_existingItemListJoin)) {
                    return new j.b(false, "item_list_join_table(app.meldazo.database.ItemListJoin).\n"
                            + " Expected:\n" + _infoItemListJoin + "\n"
                            + " Found:\n" + _existingItemListJoin);
                }
                final HashMap<String, c.a> _columnsCategory = new HashMap<String, c.a>(3);
                _columnsCategory.put("categoryId", new c.a("categoryId", "INTEGER", true, 1, null, 1));
                _columnsCategory.put("category_name", new c.a("category_name", "TEXT", true, 0, null, 1));
                _columnsCategory.put("category_colour", new c.a("category_colour", "TEXT", true, 0, null, 1));
                final HashSet<c.b> _foreignKeysCategory = new HashSet<c.b>(0);
                final HashSet<c.d> _indicesCategory = new HashSet<c.d>(0);
                final c _infoCategory = new c("categories_table", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                final c _existingCategory = c.a(_db, "categories_table");
                if (!_infoCategory.equals(_existingCategory)) {
                    return new j.b(false, "categories_table(app.meldazo.database.Category).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                final HashMap<String, c.a> _columnsBag = new HashMap<String, c.a>(3);
                _columnsBag.put("bagId", new c.a("bagId", "INTEGER", true, 1, null, 1));
                _columnsBag.put("bag_name", new c.a("bag_name", "TEXT", true, 0, null, 1));
                _columnsBag.put("bag_colour", new c.a("bag_colour", "TEXT", true, 0, null, 1));
                final HashSet<c.b> _foreignKeysBag = new HashSet<c.b>(0);
                final HashSet<c.d> _indicesBag = new HashSet<c.d>(0);
                final c _infoBag = new c("bags_table", _columnsBag, _foreignKeysBag, _indicesBag);
                final c _existingBag = c.a(_db, "bags_table");
                if (!_infoBag.equals(_existingBag)) {
                    return new j.b(false, "bags_table(app.meldazo.database.Bag).\n"
                            + " Expected:\n" + _infoBag + "\n"
                            + " Found:\n" + _existingBag);
                }
                final HashMap<String, c.a> _columnsTemplate = new HashMap<String, c.a>(4);
                _columnsTemplate.put("templateId", new c.a("templateId", "INTEGER", true, 1, null, 1));
                _columnsTemplate.put("template_name", new c.a("template_name", "TEXT", true, 0, null, 1));
                _columnsTemplate.put("description", new c.a("description", "TEXT", false, 0, null, 1));
                _columnsTemplate.put("image", new c.a("image", "TEXT", false, 0, null, 1));
                final HashSet<c.b> _foreignKeysTemplate = new HashSet<c.b>(0);
                final HashSet<c.d> _indicesTemplate = new HashSet<c.d>(0);
                final c _infoTemplate = new c("templates_table", _columnsTemplate, _foreignKeysTemplate, _indicesTemplate);
                final c _existingTemplate = c.a(_db, "templates_table");
                if (!_infoTemplate.equals(_existingTemplate)) {
                    return new j.b(false, "templates_table(app.meldazo.database.Template).\n"
                            + " Expected:\n" + _infoTemplate + "\n"
                            + " Found:\n" + _existingTemplate);
                }
                final HashMap<String, c.a> _columnsItemTemplateJoin = new HashMap<String, c.a>(4);
                _columnsItemTemplateJoin.put("item_id", new c.a("item_id", "INTEGER", true, 1, null, 1));
                // template_id carries 2, following PRIMARY KEY(item_id, template_id) in a().
                _columnsItemTemplateJoin.put("template_id", new c.a("template_id", "INTEGER", true, 2, null, 1));
                _columnsItemTemplateJoin.put("item_quantity", new c.a("item_quantity", "INTEGER", true, 0, null, 1));
                _columnsItemTemplateJoin.put("bag_id", new c.a("bag_id", "INTEGER", true, 0, null, 1));
                final HashSet<c.b> _foreignKeysItemTemplateJoin = new HashSet<c.b>(3);
                _foreignKeysItemTemplateJoin.add(new c.b("items_table", "CASCADE", "CASCADE", Arrays.asList("item_id"), Arrays.asList("itemId")));
                _foreignKeysItemTemplateJoin.add(new c.b("templates_table", "CASCADE", "CASCADE", Arrays.asList("template_id"), Arrays.asList("templateId")));
                _foreignKeysItemTemplateJoin.add(new c.b("bags_table", "CASCADE", "CASCADE", Arrays.asList("bag_id"), Arrays.asList("bagId")));
                final HashSet<c.d> _indicesItemTemplateJoin = new HashSet<c.d>(3);
                _indicesItemTemplateJoin.add(new c.d("index_item_template_join_table_item_id", false, Arrays.asList("item_id")));
                _indicesItemTemplateJoin.add(new c.d("index_item_template_join_table_template_id", false, Arrays.asList("template_id")));
                _indicesItemTemplateJoin.add(new c.d("index_item_template_join_table_bag_id", false, Arrays.asList("bag_id")));
                final c _infoItemTemplateJoin = new c("item_template_join_table", _columnsItemTemplateJoin, _foreignKeysItemTemplateJoin, _indicesItemTemplateJoin);
                final c _existingItemTemplateJoin = c.a(_db, "item_template_join_table");
                if (!_infoItemTemplateJoin.equals(_existingItemTemplateJoin)) {
                    return new j.b(false, "item_template_join_table(app.meldazo.database.ItemTemplateJoin).\n"
                            + " Expected:\n" + _infoItemTemplateJoin + "\n"
                            + " Found:\n" + _existingItemTemplateJoin);
                }
                final HashMap<String, c.a> _columnsCurrentList = new HashMap<String, c.a>(2);
                _columnsCurrentList.put("list_id", new c.a("list_id", "INTEGER", true, 0, null, 1));
                // id is the only key column, and list_id has no foreign key entry here, matching
                // the CREATE statement.
                _columnsCurrentList.put("id", new c.a("id", "INTEGER", true, 1, null, 1));
                final HashSet<c.b> _foreignKeysCurrentList = new HashSet<c.b>(0);
                final HashSet<c.d> _indicesCurrentList = new HashSet<c.d>(0);
                final c _infoCurrentList = new c("current_list", _columnsCurrentList, _foreignKeysCurrentList, _indicesCurrentList);
                final c _existingCurrentList = c.a(_db, "current_list");
                if (!_infoCurrentList.equals(_existingCurrentList)) {
                    return new j.b(false, "current_list(app.meldazo.database.CurrentList).\n"
                            + " Expected:\n" + _infoCurrentList + "\n"
                            + " Found:\n" + _existingCurrentList);
                }
                final HashMap<String, c.a> _columnsCurrentTemplate = new HashMap<String, c.a>(2);
                _columnsCurrentTemplate.put("template_id", new c.a("template_id", "INTEGER", true, 0, null, 1));
                _columnsCurrentTemplate.put("id", new c.a("id", "INTEGER", true, 1, null, 1));
                final HashSet<c.b> _foreignKeysCurrentTemplate = new HashSet<c.b>(0);
                final HashSet<c.d> _indicesCurrentTemplate = new HashSet<c.d>(0);
                final c _infoCurrentTemplate = new c("current_template", _columnsCurrentTemplate, _foreignKeysCurrentTemplate, _indicesCurrentTemplate);
                final c _existingCurrentTemplate = c.a(_db, "current_template");
                if (!_infoCurrentTemplate.equals(_existingCurrentTemplate)) {
                    return new j.b(false, "current_template(app.meldazo.database.CurrentTemplate).\n"
                            + " Expected:\n" + _infoCurrentTemplate + "\n"
                            + " Found:\n" + _existingCurrentTemplate);
                }
                final HashMap<String, c.a> _columnsSelectedCategory = new HashMap<String, c.a>(2);
                _columnsSelectedCategory.put("category_id", new c.a("category_id", "INTEGER", true, 0, null, 1));
                _columnsSelectedCategory.put("id", new c.a("id", "INTEGER", true, 1, null, 1));
                final HashSet<c.b> _foreignKeysSelectedCategory = new HashSet<c.b>(0);
                final HashSet<c.d> _indicesSelectedCategory = new HashSet<c.d>(0);
                final c _infoSelectedCategory = new c("selected_category", _columnsSelectedCategory, _foreignKeysSelectedCategory, _indicesSelectedCategory);
                final c _existingSelectedCategory = c.a(_db, "selected_category");
                if (!_infoSelectedCategory.equals(_existingSelectedCategory)) {
                    return new j.b(false, "selected_category(app.meldazo.database.SelectedCategory).\n"
                            + " Expected:\n" + _infoSelectedCategory + "\n"
                            + " Found:\n" + _existingSelectedCategory);
                }
                final HashMap<String, c.a> _columnsSelectedBag = new HashMap<String, c.a>(2);
                _columnsSelectedBag.put("bag_id", new c.a("bag_id", "INTEGER", true, 0, null, 1));
                _columnsSelectedBag.put("id", new c.a("id", "INTEGER", true, 1, null, 1));
                final HashSet<c.b> _foreignKeysSelectedBag = new HashSet<c.b>(0);
                final HashSet<c.d> _indicesSelectedBag = new HashSet<c.d>(0);
                final c _infoSelectedBag = new c("selected_bag", _columnsSelectedBag, _foreignKeysSelectedBag, _indicesSelectedBag);
                final c _existingSelectedBag = c.a(_db, "selected_bag");
                if (!_infoSelectedBag.equals(_existingSelectedBag)) {
                    return new j.b(false, "selected_bag(app.meldazo.database.SelectedBag).\n"
                            + " Expected:\n" + _infoSelectedBag + "\n"
                            + " Found:\n" + _existingSelectedBag);
                }
                final HashMap<String, c.a> _columnsHidePacked = new HashMap<String, c.a>(2);
                _columnsHidePacked.put("hide_packed", new c.a("hide_packed", "INTEGER", true, 0, null, 1));
                _columnsHidePacked.put("id", new c.a("id", "INTEGER", true, 1, null, 1));
                final HashSet<c.b> _foreignKeysHidePacked = new HashSet<c.b>(0);
                final HashSet<c.d> _indicesHidePacked = new HashSet<c.d>(0);
                final c _infoHidePacked = new c("hide_packed", _columnsHidePacked, _foreignKeysHidePacked, _indicesHidePacked);
                final c _existingHidePacked = c.a(_db, "hide_packed");
                if (!_infoHidePacked.equals(_existingHidePacked)) {
                    return new j.b(false, "hide_packed(app.meldazo.database.HidePacked).\n"
                            + " Expected:\n" + _infoHidePacked + "\n"
                            + " Found:\n" + _existingHidePacked);
                }
                final HashMap<String, c.a> _columnsSortByWeight = new HashMap<String, c.a>(2);
                _columnsSortByWeight.put("sort_by_weight", new c.a("sort_by_weight", "INTEGER", true, 0, null, 1));
                _columnsSortByWeight.put("id", new c.a("id", "INTEGER", true, 1, null, 1));
                final HashSet<c.b> _foreignKeysSortByWeight = new HashSet<c.b>(0);
                final HashSet<c.d> _indicesSortByWeight = new HashSet<c.d>(0);
                final c _infoSortByWeight = new c("sort_by_weight", _columnsSortByWeight, _foreignKeysSortByWeight, _indicesSortByWeight);
                final c _existingSortByWeight = c.a(_db, "sort_by_weight");
                if (!_infoSortByWeight.equals(_existingSortByWeight)) {
                    return new j.b(false, "sort_by_weight(app.meldazo.database.SortByWeight).\n"
                            + " Expected:\n" + _infoSortByWeight + "\n"
                            + " Found:\n" + _existingSortByWeight);
                }
                final HashMap<String, c.a> _columnsBagView = new HashMap<String, c.a>(2);
                _columnsBagView.put("bag_view", new c.a("bag_view", "INTEGER", true, 0, null, 1));
                _columnsBagView.put("id", new c.a("id", "INTEGER", true, 1, null, 1));
                final HashSet<c.b> _foreignKeysBagView = new HashSet<c.b>(0);
                final HashSet<c.d> _indicesBagView = new HashSet<c.d>(0);
                final c _infoBagView = new c("bag_view", _columnsBagView, _foreignKeysBagView, _indicesBagView);
                final c _existingBagView = c.a(_db, "bag_view");
                if (!_infoBagView.equals(_existingBagView)) {
                    return new j.b(false, "bag_view(app.meldazo.database.BagView).\n"
                            + " Expected:\n" + _infoBagView + "\n"
                            + " Found:\n" + _existingBagView);
                }
                return new j.b(true, null);
            }
        }, "293ddb1c4a295e43de4bdcc453856bb8", "73920aadebf9390654159c686f35e1a7");
        // Only the context is required. A null context throws before any configuration is built,
        // while name is passed on without a check.
        final Context context = configuration.b;
        final String name = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final p.z.a.c.b _sqliteConfig = new p.z.a.c.b(context, name, openHelper);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public g e() {
        // Both maps are empty because a() defines no views. The names after them must cover every
        // table created in a(), with room_master_table left out.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g(this, _shadowTablesMap, _viewTables, "items_table","packing_lists_table","item_list_join_table","categories_table","bags_table","templates_table","item_template_join_table","current_list","current_template","selected_category","selected_bag","hide_packed","sort_by_weight","bag_view");
    }

    /**
     * Creates a BagDao on first call. Later calls return it through the volatile read without
     * locking. The second null check under the lock stops two threads that both saw null from
     * building two instances.
     */
    @Override
    public Tagged itemDao() {
        if (itemDao != null) {
            return itemDao;
        } else {
            synchronized(this) {
                if(itemDao == null) {
                    itemDao = new BagDao(this);
                }
                return itemDao;
            }
        }
    }

    /**
     * Same double-checked creation as itemDao(), building a CategoryDaoImpl.
     */
    @Override
    public Marker3 packingListDao() {
        if (packingListDao != null) {
            return packingListDao;
        } else {
            synchronized(this) {
                if(packingListDao == null) {
                    packingListDao = new CategoryDaoImpl(this);
                }
                return packingListDao;
            }
        }
    }

    /**
     * Same double-checked creation as itemDao(), building an ItemDao.
     */
    @Override
    public Selectable categoryDao() {
        if (categoryDao != null) {
            return categoryDao;
        } else {
            synchronized(this) {
                if(categoryDao == null) {
                    categoryDao = new ItemDao(this);
                }
                return categoryDao;
            }
        }
    }

    /**
     * Same double-checked creation as itemDao(), building an ItemListJoinDaoImpl.
     */
    @Override
    public BagMarker bagDao() {
        if (bagDao != null) {
            return bagDao;
        } else {
            synchronized(this) {
                if(bagDao == null) {
                    bagDao = new ItemListJoinDaoImpl(this);
                }
                return bagDao;
            }
        }
    }

    /**
     * Same double-checked creation as itemDao(), building an ItemTemplateDao.
     */
    @Override
    public ItemMarker templateDao() {
        if (templateDao != null) {
            return templateDao;
        } else {
            synchronized(this) {
                if(templateDao == null) {
                    templateDao = new ItemTemplateDao(this);
                }
                return templateDao;
            }
        }
    }

    /**
     * Same double-checked creation as itemDao(), building a SelectionDao.
     */
    @Override
    public Displayable selectionDao() {
        if (selectionDao != null) {
            return selectionDao;
        } else {
            synchronized(this) {
                if(selectionDao == null) {
                    selectionDao = new SelectionDao(this);
                }
                return selectionDao;
            }
        }
    }

    /**
     * Same double-checked creation as itemDao(), building a PackingListDaoImpl.
     */
    @Override
    public Marker2 settingsDao() {
        if (settingsDao != null) {
            return settingsDao;
        } else {
            synchronized(this) {
                if(settingsDao == null) {
                    settingsDao = new PackingListDaoImpl(this);
                }
                return settingsDao;
            }
        }
    }

    /**
     * Same double-checked creation as itemDao(), building a TemplateDao.
     */
    @Override
    public Marker joinDao() {
        if (joinDao != null) {
            return joinDao;
        } else {
            synchronized(this) {
                if(joinDao == null) {
                    joinDao = new TemplateDao(this);
                }
                return joinDao;
            }
        }
    }
}

/*
 * Room data access for a join table whose rows pair an item_id with a template_id and carry a
 * quantity and a bag. Writes go through the insert and update adapters or the pooled delete
 * statements, each inside its own transaction. Reads join items_table on itemId = item_id and
 * build TemplateItem lists or integer totals. LiveData readers keep their bound query for as long
 * as their callable lives and rerun it whenever a watched table changes. Synchronous readers
 * release their query in finally and, like the writes, throw when called on the main thread.
 */
package app.meldazo.database2;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ItemTemplateDao implements ItemTemplateJoinDao {
    /**
     * Supplies transactions, the main-thread check and the invalidation tracker used by every
     * method below.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Each adapter works from one ItemTemplateJoin; the deletion and update adapters find the row
     * by item_id and template_id together.
     */
    public final androidx.room.EntityInsertionAdapter<ItemTemplateJoin> insertionAdapter;
    public final androidx.room.EntityDeletionOrUpdateAdapter<ItemTemplateJoin> deletionAdapter;
    public final androidx.room.EntityDeletionOrUpdateAdapter<ItemTemplateJoin> updateAdapter;
    /**
     * Shared statements are pooled by Room: a caller acquires one, binds, executes and releases
     * it, so the next caller can reuse the compiled statement.
     */
    public final androidx.room.SharedSQLiteStatement deleteByTemplateStatement;
    public final androidx.room.SharedSQLiteStatement deleteByItemStatement;

    /**
     * Builds each adapter and shared statement once, all tied to this database, so later calls
     * only bind and run them.
     */
    public ItemTemplateDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = (new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                ItemTemplateJoin value = (ItemTemplateJoin) entity;
                // Bind positions follow the column list in createQuery: item, template, quantity,
                // bag. Reordering one without the other writes values into the wrong columns.
                statement.bindLong(1, value.itemId);
                statement.bindLong(2, value.templateId);
                statement.bindLong(3, value.itemQuantity);
                statement.bindLong(4, value.bagId);
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a table constraint fails only this statement
                // and surfaces as an exception from insert.
                return "INSERT OR ABORT INTO `item_template_join_table` (`item_id`,`template_id`,`item_quantity`,`bag_id`) VALUES (?,?,?,?)";
            }
        });
        this.deletionAdapter = (new androidx.room.EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                ItemTemplateJoin value = (ItemTemplateJoin) entity;
                // Only the key pair is bound, item then template, matching the two placeholders.
                statement.bindLong(1, value.itemId);
                statement.bindLong(2, value.templateId);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `item_template_join_table` WHERE `item_id` = ? AND `template_id` = ?";
            }
        });
        this.updateAdapter = (new androidx.room.EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                ItemTemplateJoin value = (ItemTemplateJoin) entity;
                statement.bindLong(1, value.itemId);
                statement.bindLong(2, value.templateId);
                statement.bindLong(3, value.itemQuantity);
                statement.bindLong(4, value.bagId);
                // Positions 5 and 6 repeat the entity's own ids for the WHERE clause, so the SET
                // writes back the same item and template it matched, and in effect only
                // item_quantity and bag_id change. For example, a join for item 7 on template 2
                // with quantity 3 in bag 4 rewrites that row to quantity 3 and bag 4.
                statement.bindLong(5, value.itemId);
                statement.bindLong(6, value.templateId);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `item_template_join_table` SET `item_id` = ?,`template_id` = ?,`item_quantity` = ?,`bag_id` = ? WHERE `item_id` = ? AND `template_id` = ?";
            }
        });
        this.deleteByTemplateStatement = (new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes the single link between one item and one template, the same row the
                // deletion adapter targets, but from plain ids instead of an entity.
                return "DELETE FROM item_template_join_table WHERE item_id = ? AND template_id = ?";
            }
        });
        this.deleteByItemStatement = (new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes the item from every template at once; no matching row is not an error.
                return "DELETE FROM item_template_join_table WHERE item_id = ?";
            }
        });
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public void insert(final ItemTemplateJoin join) {
        // Throws on the main thread before any database work. The transaction means a failing
        // insert leaves nothing behind.
        this.database.assertNotMainThread();
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(join);
            // Marking success before endTransaction is what commits; if the insert throws, this
            // line is skipped and endTransaction rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    public void update(final ItemTemplateJoin join) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();

        try {
            // handle runs the UPDATE for this one entity; a join whose key pair has no row changes
            // nothing and raises no error.
            this.updateAdapter.handle(join);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    public void deleteItemFromTemplate(int itemId, int templateId) {
        this.database.assertNotMainThread();
        // The pooled statement is bound before the transaction starts and released in finally
        // after the transaction ends, so it returns to the pool even when executeUpdateDelete
        // throws.
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteByTemplateStatement.acquire();
        _stmt.bindLong(1, itemId);
        _stmt.bindLong(2, templateId);
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByTemplateStatement.release(_stmt);

        }

    }

    public void deleteByItemId(int itemId) {
        this.database.assertNotMainThread();
        // Same acquire, bind, execute, release pattern as the delete above, with a single item-id
        // parameter.
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteByItemStatement.acquire();
        _stmt.bindLong(1, itemId);
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByItemStatement.release(_stmt);

        }

    }

    public LiveData<List<TemplateItem>> getTemplateItemsSortedByName(int templateId, int categoryId, int bagId) {
        // Three placeholders, bound below in WHERE order: template, category, bag. COLLATE NOCASE
        // sorts "apple" before "Banana", whereas raw byte order would put the capital B first.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT template_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, bag_id, exclude_from_inventory FROM items_table\n            INNER JOIN item_template_join_table\n            ON items_table.itemId = item_template_join_table.item_id\n            WHERE template_id = ?\n            AND category_id = ?\n            AND bag_id = ?\n            ORDER BY item_name COLLATE NOCASE ASC\n        ", 3);
        statement.bindLong(1, templateId);
        statement.bindLong(2, categoryId);
        statement.bindLong(3, bagId);
        // Both tables are watched because each row mixes item columns with join columns; a change
        // to either reruns the callable on Room's background executor and posts a new list. The
        // query is not released here, since every rerun needs it still bound.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_template_join_table"}, false, new Callable<List<TemplateItem>>() {
            @Override
            public List<TemplateItem> call() {
                Cursor _cursor = DBUtil.query(ItemTemplateDao.this.database, statement, false, null);

                List<TemplateItem> items;
                try {
                    int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
                    int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
                    int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
                    int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
                    int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
                    int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
                    int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
                    int _cursorIndexOfExcludeFromInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_from_inventory");
                    List<TemplateItem> _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        int rowTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
                        int rowItemId = _cursor.getInt(_cursorIndexOfItemId);
                        String rowItemName = _cursor.getString(_cursorIndexOfItemName);
                        int rowCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        int rowQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
                        // item_weight is read as nullable, so a NULL weight becomes a null Integer
                        // rather than 0.
                        Integer rowWeight = _cursor.isNull(_cursorIndexOfItemWeight) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfItemWeight));
                        String rowNote = _cursor.getString(_cursorIndexOfItemNote);
                        String rowImage = _cursor.getString(_cursorIndexOfItemImage);
                        int rowBagId = _cursor.getInt(_cursorIndexOfBagId);
                        boolean rowExcluded;
                        // exclude_from_inventory is stored as an integer; any nonzero value counts
                        // as true.
                        if (_cursor.getInt(_cursorIndexOfExcludeFromInventory) != 0) {
                            rowExcluded = true;
                        } else {
                            rowExcluded = false;
                        }

                        // The constructor takes item fields first, then template id, bag id and
                        // the exclusion flag, an order that differs from the SELECT.
                        _result.add(new TemplateItem(rowItemId, rowItemName, rowCategoryId, rowQuantity, rowWeight, rowNote, rowImage, rowTemplateId, rowBagId, rowExcluded));
                    }

                    items = _result;
                } finally {
                    _cursor.close();
                }

                return items;
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    public LiveData<List<TemplateItem>> getTemplateItemsSortedByWeight(int templateId, int categoryId, int bagId) {
        // Heaviest line first, by weight times quantity: weight 200 with quantity 3 (600) sorts
        // before weight 500 with quantity 1 (500). A NULL weight makes the product NULL, and
        // SQLite places NULLs last in a descending sort. Equal products have no defined order.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT template_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, bag_id, exclude_from_inventory FROM items_table\n            INNER JOIN item_template_join_table\n            ON items_table.itemId = item_template_join_table.item_id\n            WHERE template_id = ?\n            AND category_id = ?\n            AND bag_id = ?\n            ORDER BY (item_weight * item_quantity) DESC\n        ", 3);
        statement.bindLong(1, templateId);
        statement.bindLong(2, categoryId);
        statement.bindLong(3, bagId);
        // Same watched tables and same row mapping as the name-sorted reader; only the ORDER BY
        // differs.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_template_join_table"}, false, new Callable<List<TemplateItem>>() {
            @Override
            public List<TemplateItem> call() {
                Cursor _cursor = DBUtil.query(ItemTemplateDao.this.database, statement, false, null);

                List<TemplateItem> items;
                try {
                    int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
                    int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
                    int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
                    int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
                    int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
                    int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
                    int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
                    int _cursorIndexOfExcludeFromInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_from_inventory");
                    List<TemplateItem> _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        int rowTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
                        int rowItemId = _cursor.getInt(_cursorIndexOfItemId);
                        String rowItemName = _cursor.getString(_cursorIndexOfItemName);
                        int rowCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        int rowQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
                        Integer rowWeight = _cursor.isNull(_cursorIndexOfItemWeight) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfItemWeight));
                        String rowNote = _cursor.getString(_cursorIndexOfItemNote);
                        String rowImage = _cursor.getString(_cursorIndexOfItemImage);
                        int rowBagId = _cursor.getInt(_cursorIndexOfBagId);
                        boolean rowExcluded;
                        if (_cursor.getInt(_cursorIndexOfExcludeFromInventory) != 0) {
                            rowExcluded = true;
                        } else {
                            rowExcluded = false;
                        }

                        _result.add(new TemplateItem(rowItemId, rowItemName, rowCategoryId, rowQuantity, rowWeight, rowNote, rowImage, rowTemplateId, rowBagId, rowExcluded));
                    }

                    items = _result;
                } finally {
                    _cursor.close();
                }

                return items;
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    public LiveData<Integer> getTotalWeightLive(int templateId) {
        // SUM skips rows whose product is NULL and returns NULL when no row contributes, for
        // instance for a template with no items or only unweighed ones.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT SUM(item_weight * item_quantity) FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE template_id = ?\n    ", 1);
        statement.bindLong(1, templateId);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"items_table", "item_template_join_table"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = DBUtil.query(ItemTemplateDao.this.database, statement, false, null);

                Integer total;
                try {
                    Integer _result = null;
                    // An aggregate returns one row; the moveToFirst check still leaves the result
                    // null if the cursor is empty.
                    if (_cursor.moveToFirst()) {
                        Integer value;
                        // A NULL sum reaches observers as null, not 0, so observers must treat
                        // null as "no total".
                        if (!_cursor.isNull(0)) {
                            value = Integer.valueOf(_cursor.getInt(0));
                        } else {
                            value = null;
                        }

                        _result = value;
                    }

                    total = _result;
                } finally {
                    _cursor.close();
                }

                return total;
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    public List<TemplateItem> getTemplateItems(int templateId) {
        // Same columns as the LiveData readers, but for the whole template, read once on the
        // calling thread and sorted by name without regard to case.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT template_id, itemId, item_name, category_id, item_quantity, item_weight, \n            item_note, item_image, bag_id, exclude_from_inventory FROM items_table\n            INNER JOIN item_template_join_table\n            ON items_table.itemId = item_template_join_table.item_id\n            WHERE template_id = ?\n            ORDER BY item_name COLLATE NOCASE ASC\n        ", 1);
        statement.bindLong(1, templateId);
        // A main-thread call throws here, before the query runs.
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, statement, false, null);

        List<TemplateItem> items;
        try {
            int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
            int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
            int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
            int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
            int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
            int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
            int _cursorIndexOfExcludeFromInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_from_inventory");
            List<TemplateItem> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                int rowTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
                int rowItemId = _cursor.getInt(_cursorIndexOfItemId);
                String rowItemName = _cursor.getString(_cursorIndexOfItemName);
                int rowCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                int rowQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
                Integer rowWeight = _cursor.isNull(_cursorIndexOfItemWeight) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfItemWeight));
                String rowNote = _cursor.getString(_cursorIndexOfItemNote);
                String rowImage = _cursor.getString(_cursorIndexOfItemImage);
                int rowBagId = _cursor.getInt(_cursorIndexOfBagId);
                boolean rowExcluded;
                if (_cursor.getInt(_cursorIndexOfExcludeFromInventory) != 0) {
                    rowExcluded = true;
                } else {
                    rowExcluded = false;
                }

                _result.add(new TemplateItem(rowItemId, rowItemName, rowCategoryId, rowQuantity, rowWeight, rowNote, rowImage, rowTemplateId, rowBagId, rowExcluded));
            }

            items = _result;
        } finally {
            _cursor.close();
            // Released in finally because this one-shot query is not reused, unlike the queries
            // held by the LiveData callables.
            statement.release();
        }

        return items;
    }

    /** isItemInOtherTemplates under the name the template item list's removal uses. */
    /** The template's item with this id, or null (the template item editor's load). */
    public TemplateItem getItemOnTemplate(int templateId, int itemId) {
        // Loads the template's whole list and scans it in name order, so the cost grows with the
        // template's size and the main-thread rule of getTemplateItems applies.
        for (TemplateItem item : getTemplateItems(templateId)) {
            if (item.itemId == itemId) return item;
        }
        return null;
    }

    /**
     * Arguments run item first, template second, the same order as isItemInOtherTemplates.
     */
    public boolean isItemUsedInOtherTemplates(int itemId, int templateId) {
        return isItemInOtherTemplates(itemId, templateId);
    }

    /** deleteItemFromTemplate under the name the template item list's removal uses. */
    public void deleteByItemAndTemplate(int itemId, int templateId) {
        deleteItemFromTemplate(itemId, templateId);
    }

    /** The template's items in one bag, under the name the plain-text export uses. */
    public List<TemplateItem> getItemsInBag(int templateId, int bagId) {
        return getTemplateItemsInBag(templateId, bagId);
    }

    /** The template's items in one category, under the name the plain-text export uses. */
    public List<TemplateItem> getItemsInCategory(int templateId, int categoryId) {
        return getTemplateItemsInCategory(templateId, categoryId);
    }

    public int getTotalWeightForTemplate(int templateId) {
        // Synchronous sum of weight times quantity for the template; like getTotalWeight, it must
        // run off the main thread.
        return getTotalWeight(templateId);
    }

    /** Number of items on the template, observed. */
    public LiveData<Integer> getItemCountForTemplate(int templateId) {
        // Only the join table is watched, because the count reads no items_table column.
        return observeCount("SELECT COUNT(item_id) FROM item_template_join_table WHERE template_id = ?", templateId,
                "item_template_join_table");
    }

    /** Number of bags the template's items are in, observed. */
    public LiveData<Integer> getBagCountForTemplate(int templateId) {
        // Counts distinct bags: items in bags 1, 1 and 2 give 2.
        return observeCount("SELECT COUNT(DISTINCT bag_id) FROM item_template_join_table WHERE template_id = ?", templateId,
                "item_template_join_table");
    }

    /** Number of categories among the template's items, observed. */
    public LiveData<Integer> getCategoryCountForTemplate(int templateId) {
        // Both tables are watched because category_id comes from items_table, so changing an
        // item's category_id changes this count.
        return observeCount("SELECT COUNT(DISTINCT category_id) FROM items_table INNER JOIN item_template_join_table"
                + " ON items_table.itemId = item_template_join_table.item_id WHERE template_id = ?", templateId,
                "items_table", "item_template_join_table");
    }

    /** A count whose one parameter is the template id, read again whenever one of the tables changes. */
    private LiveData<Integer> observeCount(String sql, int templateId, String... tables) {
        // The bound query is handed to TemplateCountQuery, the callable that createLiveData reruns
        // on each change to a listed table; this method does not release it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, templateId);
        return database.getInvalidationTracker().createLiveData(tables, false, new TemplateCountQuery(this, query));
    }

    /** The template's items with their quantities and bags, as copied into a list. */
    public List<TemplateItem> getItemsForTemplate(int templateId) {
        // Forwards to getTemplateItems, so rows come sorted by name without regard to case.
        return getTemplateItems(templateId);
    }

    public List<TemplateItem> getTemplateItemsInBag(int templateId, int bagId) {
        // Placeholders run bag first, then template, matching the WHERE clause and reversing the
        // method's parameter order; the binds below follow the SQL, not the signature.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT itemId, item_name, category_id, item_quantity, item_weight, item_note, item_image, \n        template_id, bag_id, exclude_from_inventory FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE bag_id = ?\n        AND template_id = ?\n        ORDER BY item_name COLLATE NOCASE ASC\n        ", 2);
        statement.bindLong(1, bagId);
        statement.bindLong(2, templateId);
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, statement, false, null);

        List<TemplateItem> items;
        try {
            // Column indexes are found by name, so the SELECT order here, which differs from
            // getTemplateItems, does not affect the mapping.
            int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
            int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
            int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
            int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
            int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
            int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
            int _cursorIndexOfExcludeFromInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_from_inventory");
            List<TemplateItem> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                int rowItemId = _cursor.getInt(_cursorIndexOfItemId);
                String rowItemName = _cursor.getString(_cursorIndexOfItemName);
                int rowCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                int rowQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
                Integer rowWeight = _cursor.isNull(_cursorIndexOfItemWeight) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfItemWeight));
                String rowNote = _cursor.getString(_cursorIndexOfItemNote);
                String rowImage = _cursor.getString(_cursorIndexOfItemImage);
                int rowTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
                int rowBagId = _cursor.getInt(_cursorIndexOfBagId);
                boolean rowExcluded;
                if (_cursor.getInt(_cursorIndexOfExcludeFromInventory) != 0) {
                    rowExcluded = true;
                } else {
                    rowExcluded = false;
                }

                _result.add(new TemplateItem(rowItemId, rowItemName, rowCategoryId, rowQuantity, rowWeight, rowNote, rowImage, rowTemplateId, rowBagId, rowExcluded));
            }

            items = _result;
        } finally {
            _cursor.close();
            statement.release();
        }

        return items;
    }

    public List<TemplateItem> getTemplateItemsInCategory(int templateId, int categoryId) {
        // category_id is the item's own column from items_table; binds again follow the SQL order,
        // category then template.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT itemId, item_name, category_id, item_quantity, item_weight, item_note, item_image,\n        template_id, bag_id, exclude_from_inventory FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE category_id = ?\n        AND template_id = ?\n        ORDER BY item_name COLLATE NOCASE ASC\n        ", 2);
        statement.bindLong(1, categoryId);
        statement.bindLong(2, templateId);
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, statement, false, null);

        List<TemplateItem> items;
        try {
            int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            int _cursorIndexOfItemQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "item_quantity");
            int _cursorIndexOfItemWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "item_weight");
            int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "item_note");
            int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
            int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
            int _cursorIndexOfBagId = CursorUtil.getColumnIndexOrThrow(_cursor, "bag_id");
            int _cursorIndexOfExcludeFromInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "exclude_from_inventory");
            List<TemplateItem> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                int rowItemId = _cursor.getInt(_cursorIndexOfItemId);
                String rowItemName = _cursor.getString(_cursorIndexOfItemName);
                int rowCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                int rowQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
                Integer rowWeight = _cursor.isNull(_cursorIndexOfItemWeight) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfItemWeight));
                String rowNote = _cursor.getString(_cursorIndexOfItemNote);
                String rowImage = _cursor.getString(_cursorIndexOfItemImage);
                int rowTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
                int rowBagId = _cursor.getInt(_cursorIndexOfBagId);
                boolean rowExcluded;
                if (_cursor.getInt(_cursorIndexOfExcludeFromInventory) != 0) {
                    rowExcluded = true;
                } else {
                    rowExcluded = false;
                }

                _result.add(new TemplateItem(rowItemId, rowItemName, rowCategoryId, rowQuantity, rowWeight, rowNote, rowImage, rowTemplateId, rowBagId, rowExcluded));
            }

            items = _result;
        } finally {
            _cursor.close();
            statement.release();
        }

        return items;
    }

    public int getTotalQuantityInBag(int templateId, int bagId) {
        // TOTAL, unlike SUM, returns 0.0 rather than NULL when no row matches, and always gives a
        // floating value. getInt truncates it: quantities 2 and 3 give 5.0, read as 5.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT TOTAL(item_quantity) FROM item_template_join_table\n        WHERE template_id = ?\n        AND bag_id = ?\n    ", 2);
        statement.bindLong(1, templateId);
        statement.bindLong(2, bagId);
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, statement, false, null);

        int total;
        try {
            boolean hasRow;
            if (_cursor.moveToFirst()) {
                hasRow = true;
            } else {
                hasRow = false;
            }

            // An aggregate yields one row, so the 0 fallback covers only an empty cursor.
            int _result = hasRow ? _cursor.getInt(0) : 0;
            total = _result;
        } finally {
            _cursor.close();
            statement.release();
        }

        return total;
    }

    public int getTotalWeight(int templateId) {
        // Rows with a NULL weight drop out of the sum. For example, weights 100 and 50 with
        // quantities 2 and 1, plus one unweighed item, give 250. With no contributing row, SUM
        // yields NULL, which is read here through getInt.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT SUM(item_weight * item_quantity) FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE template_id = ?\n    ", 1);
        statement.bindLong(1, templateId);
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, statement, false, null);

        int total;
        try {
            boolean hasRow;
            if (_cursor.moveToFirst()) {
                hasRow = true;
            } else {
                hasRow = false;
            }

            int _result = hasRow ? _cursor.getInt(0) : 0;
            total = _result;
        } finally {
            _cursor.close();
            statement.release();
        }

        return total;
    }

    public int getTotalWeightInBag(int templateId, int bagId) {
        // bag_id belongs to the join row, so the bag is the one chosen on this template, not
        // anything stored on the item.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT SUM(item_weight * item_quantity) FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE template_id = ?\n        AND bag_id = ?\n    ", 2);
        statement.bindLong(1, templateId);
        statement.bindLong(2, bagId);
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, statement, false, null);

        int total;
        try {
            boolean hasRow;
            if (_cursor.moveToFirst()) {
                hasRow = true;
            } else {
                hasRow = false;
            }

            int _result = hasRow ? _cursor.getInt(0) : 0;
            total = _result;
        } finally {
            _cursor.close();
            statement.release();
        }

        return total;
    }

    public int getTotalWeightInCategory(int templateId, int categoryId) {
        // category_id belongs to the item, so the same category applies on every template that
        // holds the item.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT SUM(item_weight * item_quantity) FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE template_id = ?\n        AND category_id = ?\n    ", 2);
        statement.bindLong(1, templateId);
        statement.bindLong(2, categoryId);
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, statement, false, null);

        int total;
        try {
            boolean hasRow;
            if (_cursor.moveToFirst()) {
                hasRow = true;
            } else {
                hasRow = false;
            }

            int _result = hasRow ? _cursor.getInt(0) : 0;
            total = _result;
        } finally {
            _cursor.close();
            statement.release();
        }

        return total;
    }

    public boolean isItemInOtherTemplates(int item, int templateId) {
        // EXISTS yields 1 or 0. For example, item 5 linked to templates 1 and 2, asked about
        // template 1, finds template 2 and returns true; if it is linked to template 1 only, it
        // returns false.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT EXISTS(\n            SELECT 1 FROM item_template_join_table\n            WHERE item_id = ?\n            AND template_id != ?\n        )\n    ", 2);
        statement.bindLong(1, item);
        statement.bindLong(2, templateId);
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, statement, false, null);

        boolean exists;
        try {
            boolean _result;
            if (_cursor.moveToFirst()) {
                // Nonzero means a row was found; the false branch covers an empty cursor.
                _result = _cursor.getInt(0) != 0;
            } else {
                _result = false;
            }

            exists = _result;
        } finally {
            _cursor.close();
            statement.release();
        }

        return exists;
    }

    public boolean isItemInAnyTemplate(int itemId) {
        // True when at least one join row references the item, whatever its template.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM item_template_join_table WHERE item_id = ?)", 1);
        statement.bindLong(1, itemId);
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, statement, false, null);

        boolean exists;
        try {
            boolean _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0) != 0;
            } else {
                _result = false;
            }

            exists = _result;
        } finally {
            _cursor.close();
            statement.release();
        }

        return exists;
    }

    /** Quantity of a template's items in one category, for the template summary; 0 when none. */
    public int getTotalItemsInCategory(int templateId, int categoryId) {
        // The main-thread check runs first. The join supplies category_id from items_table, and
        // the two values follow placeholder order, template then category.
        this.database.assertNotMainThread();
        return ItemListJoinDaoImpl.queryInt(this.database, "SELECT TOTAL(item_quantity) FROM item_template_join_table"
                + " INNER JOIN items_table ON items_table.itemId = item_template_join_table.item_id WHERE template_id = ? AND category_id = ?",
                templateId, categoryId);
    }
}

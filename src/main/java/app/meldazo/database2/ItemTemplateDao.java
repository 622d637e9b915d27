package app.meldazo.database2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes rows of item_template_join_table, keyed by the pair (item_id, template_id). The
 * reads join each row to items_table on itemId = item_id.
 */
public final class ItemTemplateDao implements ItemTemplateJoinDao {
    public final p.x.i database;
    public final p.x.c<ItemTemplateJoin> insertionAdapter;
    public final p.x.b<ItemTemplateJoin> deletionAdapter;
    public final p.x.b<ItemTemplateJoin> updateAdapter;
    public final p.x.n_2 deleteByTemplateStatement;
    public final p.x.n_2 deleteByItemStatement;

    public ItemTemplateDao(p.x.i database) {
        this.database = database;
        this.insertionAdapter = (new p.x.c(database) {
            @Override
            public void d(p.z.a.f.f statement, Object entity) {
                ItemTemplateJoin value = (ItemTemplateJoin) entity;
                // Bind positions 1 to 4 must follow the column order in the INSERT text below.
                statement.e.bindLong(1, value.itemId);
                statement.e.bindLong(2, value.templateId);
                statement.e.bindLong(3, value.itemQuantity);
                statement.e.bindLong(4, value.bagId);
            }

            @Override
            public String b() {
                // OR ABORT: a row whose key conflicts with an existing one fails the statement
                // rather than replacing that row.
                return "INSERT OR ABORT INTO `item_template_join_table` (`item_id`,`template_id`,`item_quantity`,`bag_id`) VALUES (?,?,?,?)";
            }
        });
        this.deletionAdapter = (new p.x.b(database) {
            @Override
            public void d(p.z.a.f.f statement, Object entity) {
                ItemTemplateJoin value = (ItemTemplateJoin) entity;
                // Only the two key columns are bound; quantity and bag do not affect which row is
                // deleted.
                statement.e.bindLong(1, value.itemId);
                statement.e.bindLong(2, value.templateId);
            }

            @Override
            public String b() {
                return "DELETE FROM `item_template_join_table` WHERE `item_id` = ? AND `template_id` = ?";
            }
        });
        this.updateAdapter = (new p.x.b(database) {
            @Override
            public void d(p.z.a.f.f statement, Object entity) {
                ItemTemplateJoin value = (ItemTemplateJoin) entity;
                // Positions 1 to 4 are the new values and 5 to 6 the WHERE key. Both come from the
                // same object, so the key is rewritten to itself and only item_quantity and bag_id
                // can change. Moving a row to another item or template needs a delete and an
                // insert.
                statement.e.bindLong(1, value.itemId);
                statement.e.bindLong(2, value.templateId);
                statement.e.bindLong(3, value.itemQuantity);
                statement.e.bindLong(4, value.bagId);
                statement.e.bindLong(5, value.itemId);
                statement.e.bindLong(6, value.templateId);
            }

            @Override
            public String b() {
                return "UPDATE OR ABORT `item_template_join_table` SET `item_id` = ?,`template_id` = ?,`item_quantity` = ?,`bag_id` = ? WHERE `item_id` = ? AND `template_id` = ?";
            }
        });
        this.deleteByTemplateStatement = (new p.x.n_2(database) {
            @Override
            public String b() {
                // Same SQL as the deletion adapter, but it takes raw ids, so no ItemTemplateJoin
                // has to be built.
                return "DELETE FROM item_template_join_table WHERE item_id = ? AND template_id = ?";
            }
        });
        this.deleteByItemStatement = (new p.x.n_2(database) {
            @Override
            public String b() {
                // Removes the item from every template at once, whatever the template id.
                return "DELETE FROM item_template_join_table WHERE item_id = ?";
            }
        });
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * l() is reached only if the insert returns normally. g() runs on every path, including when
     * the insert throws.
     */
    public void insert(final ItemTemplateJoin join) {
        this.database.b();
        this.database.c();

        try {
            this.insertionAdapter.e(join);
            this.database.l();
        } finally {
            this.database.g();
        }

    }

    /**
     * Same structure as insert. A join whose key matches no row leaves the table unchanged.
     */
    public void update(final ItemTemplateJoin join) {
        this.database.b();
        this.database.c();

        try {
            this.updateAdapter.e(join);
            this.database.l();
        } finally {
            this.database.g();
        }

    }

    /**
     * Arguments are bound before c() is called. The reset in finally runs only when the statement
     * obtained is the shared one held in c.
     */
    public void deleteItemFromTemplate(int itemId, int templateId) {
        this.database.b();
        p.z.a.f.f _stmt = this.deleteByTemplateStatement.a();
        _stmt.e.bindLong(1, itemId);
        _stmt.e.bindLong(2, templateId);
        this.database.c();

        try {
            _stmt.a();
            this.database.l();
        } finally {
            this.database.g();
            p.x.n_2 sharedStatement = this.deleteByTemplateStatement;
            if (_stmt == sharedStatement.c) {
                sharedStatement.a.set(false);
            }

        }

    }

    /**
     * Same pattern as deleteItemFromTemplate, with only item_id bound.
     */
    public void deleteByItemId(int itemId) {
        this.database.b();
        p.z.a.f.f _stmt = this.deleteByItemStatement.a();
        _stmt.e.bindLong(1, itemId);
        this.database.c();

        try {
            _stmt.a();
            this.database.l();
        } finally {
            this.database.g();
            p.x.n_2 sharedStatement = this.deleteByItemStatement;
            if (_stmt == sharedStatement.c) {
                sharedStatement.a.set(false);
            }

        }

    }

    /**
     * Returns only the template's items that also match both the category and the bag. COLLATE
     * NOCASE orders names case-insensitively for ASCII letters only, so "apple" and "Apple" sort
     * together.
     */
    public LiveData<List<TemplateItem>> getTemplateItemsSortedByName(int templateId, int categoryId, int bagId) {
        final p.x.k statement = p.x.k.j("\n            SELECT template_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, bag_id, exclude_from_inventory FROM items_table\n            INNER JOIN item_template_join_table\n            ON items_table.itemId = item_template_join_table.item_id\n            WHERE template_id = ?\n            AND category_id = ?\n            AND bag_id = ?\n            ORDER BY item_name COLLATE NOCASE ASC\n        ", 3);
        statement.o(1, templateId);
        statement.o(2, categoryId);
        statement.o(3, bagId);
        // call() does not release the bound statement. It stays usable for every run of call(),
        // and release is left to finalize().
        return this.database.e.b(new String[]{"items_table", "item_template_join_table"}, false, new Callable<List<TemplateItem>>() {
            @Override
            public List<TemplateItem> call() {
                Cursor _cursor = p.x.q.b.c(ItemTemplateDao.this.database, statement, false, null);

                List<TemplateItem> items;
                try {
                    // Columns are looked up by name, so their order in the SELECT can change
                    // without touching this mapping.
                    int _cursorIndexOfTemplateId = p.v.m.f(_cursor, "template_id");
                    int _cursorIndexOfItemId = p.v.m.f(_cursor, "itemId");
                    int _cursorIndexOfItemName = p.v.m.f(_cursor, "item_name");
                    int _cursorIndexOfCategoryId = p.v.m.f(_cursor, "category_id");
                    int _cursorIndexOfItemQuantity = p.v.m.f(_cursor, "item_quantity");
                    int _cursorIndexOfItemWeight = p.v.m.f(_cursor, "item_weight");
                    int _cursorIndexOfItemNote = p.v.m.f(_cursor, "item_note");
                    int _cursorIndexOfItemImage = p.v.m.f(_cursor, "item_image");
                    int _cursorIndexOfBagId = p.v.m.f(_cursor, "bag_id");
                    int _cursorIndexOfExcludeFromInventory = p.v.m.f(_cursor, "exclude_from_inventory");
                    List<TemplateItem> _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        int rowTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
                        int rowItemId = _cursor.getInt(_cursorIndexOfItemId);
                        String rowItemName = _cursor.getString(_cursorIndexOfItemName);
                        int rowCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        int rowQuantity = _cursor.getInt(_cursorIndexOfItemQuantity);
                        // isNull is checked first so a missing weight stays null in the
                        // TemplateItem instead of becoming a number.
                        Integer rowWeight = _cursor.isNull(_cursorIndexOfItemWeight) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfItemWeight));
                        String rowNote = _cursor.getString(_cursorIndexOfItemNote);
                        String rowImage = _cursor.getString(_cursorIndexOfItemImage);
                        int rowBagId = _cursor.getInt(_cursorIndexOfBagId);
                        boolean rowExcluded;
                        // Any nonzero stored value counts as excluded, not just 1.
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
                statement.z();
            }
        });
    }

    /**
     * Sorts by total line weight, heaviest first. For example, 200 × 3 = 600 ranks above 500 × 1 =
     * 500. A NULL weight makes the product NULL, and SQLite orders NULL lowest, so such rows come
     * last.
     */
    public LiveData<List<TemplateItem>> getTemplateItemsSortedByWeight(int templateId, int categoryId, int bagId) {
        final p.x.k statement = p.x.k.j("\n            SELECT template_id, itemId, item_name, category_id, item_quantity, item_weight, item_note, \n            item_image, bag_id, exclude_from_inventory FROM items_table\n            INNER JOIN item_template_join_table\n            ON items_table.itemId = item_template_join_table.item_id\n            WHERE template_id = ?\n            AND category_id = ?\n            AND bag_id = ?\n            ORDER BY (item_weight * item_quantity) DESC\n        ", 3);
        statement.o(1, templateId);
        statement.o(2, categoryId);
        statement.o(3, bagId);
        return this.database.e.b(new String[]{"items_table", "item_template_join_table"}, false, new Callable<List<TemplateItem>>() {
            @Override
            public List<TemplateItem> call() {
                Cursor _cursor = p.x.q.b.c(ItemTemplateDao.this.database, statement, false, null);

                List<TemplateItem> items;
                try {
                    int _cursorIndexOfTemplateId = p.v.m.f(_cursor, "template_id");
                    int _cursorIndexOfItemId = p.v.m.f(_cursor, "itemId");
                    int _cursorIndexOfItemName = p.v.m.f(_cursor, "item_name");
                    int _cursorIndexOfCategoryId = p.v.m.f(_cursor, "category_id");
                    int _cursorIndexOfItemQuantity = p.v.m.f(_cursor, "item_quantity");
                    int _cursorIndexOfItemWeight = p.v.m.f(_cursor, "item_weight");
                    int _cursorIndexOfItemNote = p.v.m.f(_cursor, "item_note");
                    int _cursorIndexOfItemImage = p.v.m.f(_cursor, "item_image");
                    int _cursorIndexOfBagId = p.v.m.f(_cursor, "bag_id");
                    int _cursorIndexOfExcludeFromInventory = p.v.m.f(_cursor, "exclude_from_inventory");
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
                statement.z();
            }
        });
    }

    /**
     * Sums weight × quantity over every item in the template, across all bags and categories. For
     * example, 150 × 2 + 100 × 1 = 400. Products with a NULL weight are skipped by SUM.
     */
    public LiveData<Integer> getTotalWeightLive(int templateId) {
        final p.x.k statement = p.x.k.j("\n        SELECT SUM(item_weight * item_quantity) FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE template_id = ?\n    ", 1);
        statement.o(1, templateId);
        return this.database.e.b(new String[]{"items_table", "item_template_join_table"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = p.x.q.b.c(ItemTemplateDao.this.database, statement, false, null);

                Integer total;
                try {
                    Integer _result = null;
                    // SUM returns NULL when no row matches or every product is NULL. That case,
                    // like a cursor with no row, yields null rather than 0.
                    if (_cursor.moveToFirst()) {
                        Integer value;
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
                statement.z();
            }
        });
    }

    /**
     * Runs synchronously and unfiltered by bag or category. The statement is used once, so it is
     * released in finally together with the cursor.
     */
    public List<TemplateItem> getTemplateItems(int templateId) {
        final p.x.k statement = p.x.k.j("\n            SELECT template_id, itemId, item_name, category_id, item_quantity, item_weight, \n            item_note, item_image, bag_id, exclude_from_inventory FROM items_table\n            INNER JOIN item_template_join_table\n            ON items_table.itemId = item_template_join_table.item_id\n            WHERE template_id = ?\n            ORDER BY item_name COLLATE NOCASE ASC\n        ", 1);
        statement.o(1, templateId);
        this.database.b();
        Cursor _cursor = p.x.q.b.c(this.database, statement, false, null);

        List<TemplateItem> items;
        try {
            int _cursorIndexOfTemplateId = p.v.m.f(_cursor, "template_id");
            int _cursorIndexOfItemId = p.v.m.f(_cursor, "itemId");
            int _cursorIndexOfItemName = p.v.m.f(_cursor, "item_name");
            int _cursorIndexOfCategoryId = p.v.m.f(_cursor, "category_id");
            int _cursorIndexOfItemQuantity = p.v.m.f(_cursor, "item_quantity");
            int _cursorIndexOfItemWeight = p.v.m.f(_cursor, "item_weight");
            int _cursorIndexOfItemNote = p.v.m.f(_cursor, "item_note");
            int _cursorIndexOfItemImage = p.v.m.f(_cursor, "item_image");
            int _cursorIndexOfBagId = p.v.m.f(_cursor, "bag_id");
            int _cursorIndexOfExcludeFromInventory = p.v.m.f(_cursor, "exclude_from_inventory");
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
            statement.z();
        }

        return items;
    }

    public List<TemplateItem> getTemplateItemsInBag(int templateId, int bagId) {
        // The WHERE clause puts bag_id before template_id, so binding order is bagId then
        // templateId. Swapping the two arguments would silently query the wrong rows.
        final p.x.k statement = p.x.k.j("\n        SELECT itemId, item_name, category_id, item_quantity, item_weight, item_note, item_image, \n        template_id, bag_id, exclude_from_inventory FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE bag_id = ?\n        AND template_id = ?\n        ORDER BY item_name COLLATE NOCASE ASC\n        ", 2);
        statement.o(1, bagId);
        statement.o(2, templateId);
        this.database.b();
        Cursor _cursor = p.x.q.b.c(this.database, statement, false, null);

        List<TemplateItem> items;
        try {
            int _cursorIndexOfItemId = p.v.m.f(_cursor, "itemId");
            int _cursorIndexOfItemName = p.v.m.f(_cursor, "item_name");
            int _cursorIndexOfCategoryId = p.v.m.f(_cursor, "category_id");
            int _cursorIndexOfItemQuantity = p.v.m.f(_cursor, "item_quantity");
            int _cursorIndexOfItemWeight = p.v.m.f(_cursor, "item_weight");
            int _cursorIndexOfItemNote = p.v.m.f(_cursor, "item_note");
            int _cursorIndexOfItemImage = p.v.m.f(_cursor, "item_image");
            int _cursorIndexOfTemplateId = p.v.m.f(_cursor, "template_id");
            int _cursorIndexOfBagId = p.v.m.f(_cursor, "bag_id");
            int _cursorIndexOfExcludeFromInventory = p.v.m.f(_cursor, "exclude_from_inventory");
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
            statement.z();
        }

        return items;
    }

    public List<TemplateItem> getTemplateItemsInCategory(int templateId, int categoryId) {
        // Parameter 1 is categoryId and parameter 2 is templateId, matching the WHERE order.
        final p.x.k statement = p.x.k.j("\n        SELECT itemId, item_name, category_id, item_quantity, item_weight, item_note, item_image,\n        template_id, bag_id, exclude_from_inventory FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE category_id = ?\n        AND template_id = ?\n        ORDER BY item_name COLLATE NOCASE ASC\n        ", 2);
        statement.o(1, categoryId);
        statement.o(2, templateId);
        this.database.b();
        Cursor _cursor = p.x.q.b.c(this.database, statement, false, null);

        List<TemplateItem> items;
        try {
            int _cursorIndexOfItemId = p.v.m.f(_cursor, "itemId");
            int _cursorIndexOfItemName = p.v.m.f(_cursor, "item_name");
            int _cursorIndexOfCategoryId = p.v.m.f(_cursor, "category_id");
            int _cursorIndexOfItemQuantity = p.v.m.f(_cursor, "item_quantity");
            int _cursorIndexOfItemWeight = p.v.m.f(_cursor, "item_weight");
            int _cursorIndexOfItemNote = p.v.m.f(_cursor, "item_note");
            int _cursorIndexOfItemImage = p.v.m.f(_cursor, "item_image");
            int _cursorIndexOfTemplateId = p.v.m.f(_cursor, "template_id");
            int _cursorIndexOfBagId = p.v.m.f(_cursor, "bag_id");
            int _cursorIndexOfExcludeFromInventory = p.v.m.f(_cursor, "exclude_from_inventory");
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
            statement.z();
        }

        return items;
    }

    public int getTotalQuantityInBag(int templateId, int bagId) {
        // Reads only the join table; items_table is not joined. TOTAL returns 0.0 instead of NULL
        // when nothing matches, so an empty bag gives 0. The value is a float read back through
        // getInt, so quantities 2 and 3 give 5.0, read as 5.
        p.x.k statement = p.x.k.j("\n        SELECT TOTAL(item_quantity) FROM item_template_join_table\n        WHERE template_id = ?\n        AND bag_id = ?\n    ", 2);
        statement.o(1, templateId);
        statement.o(2, bagId);
        this.database.b();
        Cursor _cursor = p.x.q.b.c(this.database, statement, false, null);

        int total;
        try {
            boolean hasRow;
            if (_cursor.moveToFirst()) {
                hasRow = true;
            } else {
                hasRow = false;
            }

            // An aggregate query always returns one row. The 0 fallback covers only a cursor with
            // no row at all.
            int _result = hasRow ? _cursor.getInt(0) : 0;
            total = _result;
        } finally {
            _cursor.close();
            statement.z();
        }

        return total;
    }

    public int getTotalWeight(int templateId) {
        // Unlike getTotalWeightLive, the column is read with getInt without an isNull check, so
        // the int is whatever getInt returns for the single aggregate row. The sum is read as a
        // 32-bit int.
        p.x.k statement = p.x.k.j("\n        SELECT SUM(item_weight * item_quantity) FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE template_id = ?\n    ", 1);
        statement.o(1, templateId);
        this.database.b();
        Cursor _cursor = p.x.q.b.c(this.database, statement, false, null);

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
            statement.z();
        }

        return total;
    }

    public int getTotalWeightInBag(int templateId, int bagId) {
        // Same total, limited to one bag. Parameter 1 is templateId and parameter 2 is bagId.
        p.x.k statement = p.x.k.j("\n        SELECT SUM(item_weight * item_quantity) FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE template_id = ?\n        AND bag_id = ?\n    ", 2);
        statement.o(1, templateId);
        statement.o(2, bagId);
        this.database.b();
        Cursor _cursor = p.x.q.b.c(this.database, statement, false, null);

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
            statement.z();
        }

        return total;
    }

    public int getTotalWeightInCategory(int templateId, int categoryId) {
        // Same total, limited to one category. Parameter 1 is templateId and parameter 2 is
        // categoryId.
        p.x.k statement = p.x.k.j("\n        SELECT SUM(item_weight * item_quantity) FROM items_table\n        INNER JOIN item_template_join_table\n        ON items_table.itemId = item_template_join_table.item_id\n        WHERE template_id = ?\n        AND category_id = ?\n    ", 2);
        statement.o(1, templateId);
        statement.o(2, categoryId);
        this.database.b();
        Cursor _cursor = p.x.q.b.c(this.database, statement, false, null);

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
            statement.z();
        }

        return total;
    }

    public boolean isItemInOtherTemplates(int item, int templateId) {
        // EXISTS always yields exactly one row holding 0 or 1. The != filter skips the given
        // template. For example, an item joined to templates 4 and 7 gives true when asked with 4,
        // and false if it is joined only to 4.
        p.x.k statement = p.x.k.j("\n        SELECT EXISTS(\n            SELECT 1 FROM item_template_join_table\n            WHERE item_id = ?\n            AND template_id != ?\n        )\n    ", 2);
        statement.o(1, item);
        statement.o(2, templateId);
        this.database.b();
        Cursor _cursor = p.x.q.b.c(this.database, statement, false, null);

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
            statement.z();
        }

        return exists;
    }

    public boolean isItemInAnyTemplate(int itemId) {
        // True when at least one join row references the item, in any template or bag.
        p.x.k statement = p.x.k.j("SELECT EXISTS(SELECT 1 FROM item_template_join_table WHERE item_id = ?)", 1);
        statement.o(1, itemId);
        this.database.b();
        Cursor _cursor = p.x.q.b.c(this.database, statement, false, null);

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
            statement.z();
        }

        return exists;
    }
}

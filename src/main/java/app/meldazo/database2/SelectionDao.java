/*
 * Keeps small state tables: current_list, current_template, selected_category, selected_bag,
 * hide_packed, sort_by_weight and bag_view. Each is written by an INSERT OR REPLACE adapter that
 * binds the entity's value and its inherited type field into the id column. Most tables also have
 * a shared statement that empties the whole table, acquired and released by callers such as
 * DeleteHidePackedAction and DeleteSortByWeightAction. The getters read one row back and restore
 * type from the id column.
 */
package app.meldazo.database2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.util.CursorUtil;

public final class SelectionDao implements Displayable {
    /**
     * Also read by CurrentListQuery and the delete actions, which run their own statements on it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CurrentList> insertionAdapterOfCurrentList;
    public final EntityInsertionAdapter<CurrentTemplate> insertionAdapterOfCurrentTemplate;
    public final EntityInsertionAdapter<SelectedCategory> insertionAdapterOfSelectedCategory;
    public final EntityInsertionAdapter<SelectedBag> insertionAdapterOfSelectedBag;
    public final EntityInsertionAdapter<HidePacked> insertionAdapterOfHidePacked;
    public final EntityInsertionAdapter<SortByWeight> insertionAdapterOfSortByWeight;
    public final EntityInsertionAdapter<BagView> insertionAdapterOfBagView;
    public final SharedSQLiteStatement preparedStmtOfDeleteCurrentList;
    public final SharedSQLiteStatement preparedStmtOfDeleteCurrentTemplate;
    public final SharedSQLiteStatement preparedStmtOfDeleteSelectedCategory;
    public final SharedSQLiteStatement preparedStmtOfDeleteSelectedBag;
    public final SharedSQLiteStatement preparedStmtOfDeleteHidePacked;
    public final SharedSQLiteStatement preparedStmtOfDeleteSortByWeight;

    public SelectionDao(RoomDatabase database) {
        this.database = database;
        // Binds listId and the inherited type into list_id and id. OR REPLACE makes a row that
        // conflicts on a unique key overwrite the old one instead of throwing.
        insertionAdapterOfCurrentList = new EntityInsertionAdapter<CurrentList>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, CurrentList value) {
                stmt.bindLong(1, value.listId);
                stmt.bindLong(2, value.type);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `current_list` (`list_id`,`id`) VALUES (?,?)";
            }
        };
        insertionAdapterOfCurrentTemplate = new EntityInsertionAdapter<CurrentTemplate>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, CurrentTemplate value) {
                stmt.bindLong(1, value.templateId);
                stmt.bindLong(2, value.type);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `current_template` (`template_id`,`id`) VALUES (?,?)";
            }
        };
        insertionAdapterOfSelectedCategory = new EntityInsertionAdapter<SelectedCategory>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, SelectedCategory value) {
                stmt.bindLong(1, value.categoryId);
                stmt.bindLong(2, value.type);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `selected_category` (`category_id`,`id`) VALUES (?,?)";
            }
        };
        insertionAdapterOfSelectedBag = new EntityInsertionAdapter<SelectedBag>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, SelectedBag value) {
                stmt.bindLong(1, value.bagId);
                stmt.bindLong(2, value.type);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `selected_bag` (`bag_id`,`id`) VALUES (?,?)";
            }
        };
        insertionAdapterOfHidePacked = new EntityInsertionAdapter<HidePacked>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, HidePacked value) {
                // Booleans are stored as 1 or 0, so hidePacked true binds 1.
                stmt.bindLong(1, value.hidePacked ? 1 : 0);
                stmt.bindLong(2, value.type);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `hide_packed` (`hide_packed`,`id`) VALUES (?,?)";
            }
        };
        insertionAdapterOfSortByWeight = new EntityInsertionAdapter<SortByWeight>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, SortByWeight value) {
                // sortByWeight is stored as 1 for true and 0 for false, like the other flag
                // tables.
                stmt.bindLong(1, value.sortByWeight ? 1 : 0);
                stmt.bindLong(2, value.type);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sort_by_weight` (`sort_by_weight`,`id`) VALUES (?,?)";
            }
        };
        insertionAdapterOfBagView = new EntityInsertionAdapter<BagView>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, BagView value) {
                // bagView is stored as 1 or 0, the same encoding the other flag adapters use.
                stmt.bindLong(1, value.bagView ? 1 : 0);
                stmt.bindLong(2, value.type);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `bag_view` (`bag_view`,`id`) VALUES (?,?)";
            }
        };
        // Unused lock flags
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Takes no arguments and deletes every row of current_list, not one chosen selection.
        preparedStmtOfDeleteCurrentList = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM current_list";
            }
        };
        preparedStmtOfDeleteCurrentTemplate = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM current_template";
            }
        };
        preparedStmtOfDeleteSelectedCategory = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM selected_category";
            }
        };
        preparedStmtOfDeleteSelectedBag = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM selected_bag";
            }
        };
        // Acquired by DeleteHidePackedAction, which must release it after use so later deletes can
        // reuse it.
        preparedStmtOfDeleteHidePacked = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM hide_packed";
            }
        };
        // Acquired and released by DeleteSortByWeightAction and empties the whole table.
        preparedStmtOfDeleteSortByWeight = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM sort_by_weight";
            }
        };
        new AtomicBoolean(false);
    }

    public SelectedBag getSelectedBag() {
        // LIMIT 1 reads at most one row, and with no ORDER BY SQLite decides which row that is
        // when several exist.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM selected_bag LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        // Stays null when the table is empty, and it is returned as null then.
        SelectedBag result = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int bagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_id");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            if (cursor.moveToFirst()) {
                int bagId = cursor.getInt(bagIdIndex);
                result = new SelectedBag(bagId);
                // type is not a constructor parameter, so the id column is copied in after
                // construction, matching what the adapter wrote.
                result.type = cursor.getInt(idIndex);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * Same as getSelectedBag, but for selected_category: it returns the first row, or null when
     * the table is empty.
     */
    public SelectedCategory getSelectedCategory() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM selected_category LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        SelectedCategory result = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            if (cursor.moveToFirst()) {
                int categoryId = cursor.getInt(categoryIdIndex);
                result = new SelectedCategory(categoryId);
                // Restores the id column into type, as the adapter bound it on insert.
                result.type = cursor.getInt(idIndex);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * Writes one bag_view row in its own transaction. A conflicting row is replaced, and if the
     * insert throws, the transaction ends without success and the write is rolled back.
     */
    public void insertBagView(BagView bagView) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapterOfBagView.insert(bagView);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

/*
 * Reads and writes rows of bags_table (bagId, bag_name, bag_colour) as Bag objects through Room,
 * on the one RoomDatabase given to the constructor. The constructor prepares an insert adapter, an
 * update adapter and a shared delete statement once, and the write methods reuse them, each inside
 * its own transaction. The blocking readers acquire a query, run it once, map each row to a new
 * Bag and release the query in a finally block. The two LiveData readers instead keep their query
 * until the Callable is finalized, because the invalidation tracker re-runs it whenever bags_table
 * changes.
 */
package app.meldazo.database2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.util.CursorUtil;

public class BagDao implements Tagged {
    /**
     * Used by every method here and read by BagListQuery, which queries through this DAO.
     */
    public final RoomDatabase database;
    /** The same database under the name the template screen's queries read. */
    public final RoomDatabase db;
    /**
     * Reused by insertBag for every insert, so the INSERT statement is built once per DAO.
     */
    public final EntityInsertionAdapter<Bag> insertionAdapterOfBag;
    public final EntityDeletionOrUpdateAdapter<Bag> updateAdapterOfBag;
    public final SharedSQLiteStatement preparedStmtOfDeleteBag;

    public BagDao(RoomDatabase database) {
        this.database = database;
        this.db = database;
        insertionAdapterOfBag = new EntityInsertionAdapter<Bag>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Bag value) {
                stmt.bindLong(1, value.id);
                // A null name or colour is bound as SQL NULL, so a missing value is stored as NULL
                // rather than as text.
                if (value.bagName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.bagName);
                }
                if (value.bagColour == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.bagColour);
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, leaving the key to the database, while
                // any other id is inserted as given. OR ABORT makes a clash on a unique key throw
                // and undo this statement.
                return "INSERT OR ABORT INTO `bags_table` (`bagId`,`bag_name`,`bag_colour`) VALUES (nullif(?, 0),?,?)";
            }
        };
        new AtomicBoolean(false);
        updateAdapterOfBag = new EntityDeletionOrUpdateAdapter<Bag>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Bag value) {
                stmt.bindLong(1, value.id);
                if (value.bagName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.bagName);
                }
                if (value.bagColour == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.bagColour);
                }
                // The id is bound twice, as the new key at position 1 and in the WHERE clause at
                // position 4. With id 7, both placeholders get 7, so the row keeps its key and
                // only name and colour change.
                stmt.bindLong(4, value.id);
            }

            @Override
            public String createQuery() {
                // If no row has that bagId, the statement changes nothing and does not throw.
                return "UPDATE OR ABORT `bags_table` SET `bagId` = ?,`bag_name` = ?,`bag_colour` = ? WHERE `bagId` = ?";
            }
        };
        // Compiled once and handed out by acquire and release in deleteBag, so repeated deletes
        // don't rebuild the statement.
        preparedStmtOfDeleteBag = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM bags_table WHERE bagId = ?";
            }
        };
        new AtomicBoolean(false);
    }

    public void deleteBag(int bagId) {
        // Room's guard against running this blocking call inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = preparedStmtOfDeleteBag.acquire();
        stmt.bindLong(1, bagId);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in finally, so the shared statement is handed back even when the delete
            // throws.
            preparedStmtOfDeleteBag.release(stmt);
        }
    }

    /**
     * Returns LiveData that lists every bag and is recomputed whenever the invalidation tracker
     * reports a change to bags_table. The false argument runs the query outside a transaction.
     */
    public LiveData<List<Bag>> getAllBagsLiveData() {
        // Plain ORDER BY bag_name uses SQLite's binary collation, so it is case-sensitive ("Zip"
        // sorts before "apple") and NULL names come first, unlike the NOCASE order in
        // getBagsForList.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bags_table ORDER BY bag_name", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"bags_table"}, false, new Callable<List<Bag>>() {
            @Override
            public List<Bag> call() {
                // Runs on every recomputation and reuses the same acquired query object each time.
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList<Bag> bags;
                try {
                    int bagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bagId");
                    int bagNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_name");
                    int bagColourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_colour");
                    // getCount sizes the list to the row count up front.
                    bags = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int bagId = cursor.getInt(bagIdIndex);
                        String bagName = cursor.getString(bagNameIndex);
                        String bagColour = cursor.getString(bagColourIndex);
                        bags.add(new Bag(bagId, bagName, bagColour));
                    }
                } finally {
                    cursor.close();
                }
                return bags;
            }

            @Override
            public void finalize() {
                // The query is released only here, not after call, because call can run many times
                // over the LiveData's life.
                query.release();
            }
        });
    }

    /**
     * LiveData of one bag's name, re-read on any change to bags_table. It holds null when no row
     * has that id or when the stored name is NULL.
     */
    public LiveData<String> getBagName(int bagId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT bag_name FROM bags_table WHERE bagId = ?", 1);
        // Bound once here, so every re-run looks up the same bag.
        query.bindLong(1, bagId);
        return database.getInvalidationTracker().createLiveData(new String[]{"bags_table"}, false, new Callable<String>() {
            @Override
            public String call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Blocking form of getAllBagsLiveData with the same case-sensitive order. It returns an empty
     * list, not null, for an empty table.
     */
    public List<Bag> getAllBags() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bags_table ORDER BY bag_name", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<Bag> bags;
        try {
            int bagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bagId");
            int bagNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_name");
            int bagColourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_colour");
            bags = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int bagId = cursor.getInt(bagIdIndex);
                String bagName = cursor.getString(bagNameIndex);
                String bagColour = cursor.getString(bagColourIndex);
                bags.add(new Bag(bagId, bagName, bagColour));
            }
        } finally {
            cursor.close();
            // Released straight after the single run, unlike the LiveData queries.
            query.release();
        }
        return bags;
    }

    /**
     * Returns the bags holding at least one item of list listId, found through
     * item_list_join_table. GROUP BY bagId keeps one row per bag, so three items of list 5 all in
     * bag 2 yield bag 2 once. Bags with no item on the list are left out, and NOCASE orders names
     * without regard to ASCII case.
     */
    public List<Bag> getBagsForList(int listId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n" +
                "        SELECT bagId, bag_name, bag_colour FROM bags_table\n" +
                "        INNER JOIN item_list_join_table\n" +
                "        ON item_list_join_table.bag_id = bags_table.bagId\n" +
                "        WHERE item_list_join_table.list_id = ?\n" +
                "        GROUP BY bagId\n" +
                "        ORDER BY bag_name COLLATE NOCASE ASC\n" +
                "    ", 1);
        // The single placeholder is the list id and must be bound before the query runs.
        query.bindLong(1, listId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<Bag> bags;
        try {
            int bagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bagId");
            int bagNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_name");
            int bagColourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_colour");
            bags = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int bagId = cursor.getInt(bagIdIndex);
                String bagName = cursor.getString(bagNameIndex);
                String bagColour = cursor.getString(bagColourIndex);
                bags.add(new Bag(bagId, bagName, bagColour));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return bags;
    }

    /**
     * Same as getBagsForList, but it joins through item_template_join_table and filters on
     * template_id.
     */
    public List<Bag> getBagsForTemplate(int templateId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n" +
                "        SELECT bagId, bag_name, bag_colour FROM bags_table\n" +
                "        INNER JOIN item_template_join_table\n" +
                "        ON item_template_join_table.bag_id = bags_table.bagId\n" +
                "        WHERE item_template_join_table.template_id = ?\n" +
                "        GROUP BY bagId\n" +
                "        ORDER BY bag_name COLLATE NOCASE ASC\n" +
                "    ", 1);
        query.bindLong(1, templateId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<Bag> bags;
        try {
            int bagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bagId");
            int bagNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_name");
            int bagColourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_colour");
            bags = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int bagId = cursor.getInt(bagIdIndex);
                String bagName = cursor.getString(bagNameIndex);
                String bagColour = cursor.getString(bagColourIndex);
                bags.add(new Bag(bagId, bagName, bagColour));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return bags;
    }

    /**
     * Returns the bag with this id, or null when none exists. Only the first row is read.
     */
    public Bag getBagById(int id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bags_table WHERE bagId = ?", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Bag bag = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int bagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bagId");
            int bagNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_name");
            int bagColourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bag_colour");
            // When moveToFirst fails there is no match, and bag stays null.
            if (cursor.moveToFirst()) {
                int bagId = cursor.getInt(bagIdIndex);
                String bagName = cursor.getString(bagNameIndex);
                String bagColour = cursor.getString(bagColourIndex);
                bag = new Bag(bagId, bagName, bagColour);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return bag;
    }

    /**
     * Blocking form of getBagName: it returns null for a missing bag or a NULL name. Column 0 is
     * bag_name, the only column selected.
     */
    public String getBagNameSync(int bagId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT bag_name FROM bags_table WHERE bagId = ?", 1);
        query.bindLong(1, bagId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts one bag and returns its row id, which is the database-chosen key when bag.id is 0.
     * On a key clash, insertAndReturnId throws, setTransactionSuccessful is skipped, and
     * endTransaction rolls the insert back.
     */
    public long insertBag(Bag bag) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            id = insertionAdapterOfBag.insertAndReturnId(bag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    /**
     * Rewrites name and colour of the row whose bagId equals bag.id. The changed-row count from
     * handle is dropped, so updating a missing bag passes silently.
     */
    public void updateBag(Bag bag) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapterOfBag.handle(bag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

/*
 * Room data access for purchase_table, where each row holds an id and a Purchase serialized by
 * PurchaseSerializer. getPurchases loads and parses every row. getPurchase scans that list for a
 * SKU. The insert overloads write rows inside transactions. delete removes rows whose stored text
 * exactly equals the purchase's serialized form, so both lookups and deletes rely on serialize
 * producing the same string for the same purchase.
 */
package app.meldazo.billing.billingdb2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

import androidx.room.SharedSQLiteStatement;

public final class PurchaseDaoImpl implements PurchaseDao {

    public final androidx.room.RoomDatabase database;
    public final PurchaseSerializer converters = new PurchaseSerializer();
    public final androidx.room.EntityInsertionAdapter<PurchaseEntity> insertAdapter;
    public final SharedSQLiteStatement deleteQuery;

    public PurchaseDaoImpl(androidx.room.RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif turns a rowId of 0 into NULL. For example, rowId 0 binds NULL while rowId
                // 7 binds 7. OR ABORT makes a constraint conflict fail the statement instead of
                // replacing the existing row.
                return "INSERT OR ABORT INTO `purchase_table` (`id`,`data`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
                PurchaseEntity entity = (PurchaseEntity) value;
                stmt.bindLong(1, (long) entity.rowId);
                String serialized = PurchaseDaoImpl.this.converters.serialize(entity.purchase);
                // If the serialized value is null, it is stored as SQL NULL rather than as text.
                if (serialized == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, serialized);
                }

            }

        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM purchase_table WHERE data = ?";
            }
        };
    }

    @Override
    public List<PurchaseEntity> getPurchases() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM purchase_table", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            // The list is pre-sized to the row count, so it never grows while rows are added.
            List<PurchaseEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text that cannot be parsed raises JSONException, which the catch below rethrows
                // as IllegalStateException. rowId is assigned after construction because the
                // constructor takes only the purchase.
                PurchaseEntity entity = new PurchaseEntity(converters.parse(cursor.getString(dataIndex)));
                entity.rowId = cursor.getInt(idIndex);
                result.add(entity);
            }
            return result;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            // The cursor is closed and the query released on success and on failure alike.
            cursor.close();
            query.release();
        }
    }

    @Override
    public PurchaseEntity getPurchase(String sku) {
        // Loads and parses the whole table, then returns the first entity whose SKU equals sku. It
        // returns null when nothing matches, including when sku is null.
        for (PurchaseEntity entity : getPurchases()) {
            if (entity.purchase.getSku().equals(sku)) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public void insert(PurchaseEntity purchase) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(purchase);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(Purchase... purchases) {
        // Each nested insert opens its own inner transaction. These only commit when this outer
        // transaction succeeds, so if any insert throws, none of the purchases are kept. An empty
        // array commits an empty transaction.
        database.beginTransaction();
        try {
            for (Purchase purchase : purchases) {
                insert(new PurchaseEntity(purchase));
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(Purchase purchase) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired here and handed back in the finally block, so it is
        // released even if the delete throws.
        SupportSQLiteStatement stmt = deleteQuery.acquire();
        // Matching relies on exact serialized text, so a change to the serialize format stops
        // older rows from matching.
        stmt.bindString(1, converters.serialize(purchase));
        database.beginTransaction();
        try {
            // The number of deleted rows is discarded; deleting a purchase that matches no rows is
            // not an error.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteQuery.release(stmt);
        }
    }
}

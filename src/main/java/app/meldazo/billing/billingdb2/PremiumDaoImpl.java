/*
 * Room data access for premium_table, which stores PremiumState rows. insert runs the insertion
 * adapter inside its own transaction. The adapter's INSERT OR REPLACE overwrites a conflicting row
 * instead of failing. Because every Entitlement starts with id 1, repeated inserts all carry the
 * same id unless the caller changes it.
 */
package app.meldazo.billing.billingdb2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PremiumDaoImpl implements PremiumDao {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<PremiumState> insertAdapter;


    public PremiumDaoImpl(androidx.room.RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `premium_table` (`entitled`,`id`) VALUES (?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
                PremiumState state = (PremiumState) value;
                // SQLite has no boolean type, so entitled is stored as 1 or 0. PremiumQuery reads
                // any non-zero value back as true.
                long column = (long) (state.entitled ? 1 : 0);
                stmt.bindLong(1, column);
                column = (long) state.id;
                stmt.bindLong(2, column);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void insert(PremiumState state) {
        // This is Room's guard against making this blocking call inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(state);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

package app.meldazo.billing.billingdb2;

import java.util.concurrent.atomic.AtomicBoolean;

import p.x.n_2;

public final class PurchaseDaoImpl implements PurchaseDao {

    public final p.x.i database;
    public final PurchaseSerializer converters = new PurchaseSerializer();
    public final p.x.c<PurchaseEntity> insertAdapter;
    public final n_2 deleteQuery;

    public PurchaseDaoImpl(p.x.i __db) {
        this.database = __db;
        this.insertAdapter = new p.x.c(__db) {
            @Override
            public String b() {
                // nullif(?, 0) binds a rowId of 0 as NULL; any other rowId is stored as given. OR
                // ABORT fails the statement on a constraint conflict.
                return "INSERT OR ABORT INTO `purchase_table` (`id`,`data`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void d(p.z.a.f.f stmt, Object value) {
                PurchaseEntity entity = (PurchaseEntity) value;
                stmt.e.bindLong(1, (long) entity.rowId);
                String serialized = PurchaseDaoImpl.this.converters.serialize(entity.purchase);
                if (serialized == null) {
                    stmt.e.bindNull(2);
                } else {
                    stmt.e.bindString(2, serialized);
                }

            }

        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteQuery = new n_2(__db) {
            @Override
            public String b() {
                // Matches on the serialized data column, so the bound value must be in the exact
                // form serialize produces.
                return "DELETE FROM purchase_table WHERE data = ?";
            }
        };
    }
}

package app.meldazo.billing.billingdb2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PremiumDaoImpl implements PremiumDao {
    public final p.x.i database;

    public final p.x.c<PremiumState> insertAdapter;


    public PremiumDaoImpl(p.x.i __db) {
        this.database = __db;
        this.insertAdapter = new p.x.c(__db) {
            @Override
            public String b() {
                // Binds entitled as 1 or 0, then id. OR REPLACE resolves a constraint conflict by
                // replacing the existing row.
                return "INSERT OR REPLACE INTO `premium_table` (`entitled`,`id`) VALUES (?,?)";
            }

            @Override
            public void d(p.z.a.f.f stmt, Object value) {
                PremiumState state = (PremiumState) value;
                long column = (long) (state.entitled ? 1 : 0);
                stmt.e.bindLong(1, column);
                column = (long) state.id;
                stmt.e.bindLong(2, column);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}

/*
 * Keeps one process-wide billing Room database, stored in the volatile static field and built on
 * first use by the companion's getInstance. It uses double-checked locking on the companion
 * object. The two abstract DAO getters are implemented by Room's subclass.
 */
package app.meldazo.billing.billingdb;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.meldazo.billing.billingdb2.PremiumDao;
import app.meldazo.billing.billingdb2.PurchaseDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LocalBillingDb extends RoomDatabase {

    public static volatile LocalBillingDb instance;
    public static final Companion Companion = new Companion(null);

    public abstract PurchaseDao premiumDao();

    public abstract PremiumDao purchaseDao();

    public static LocalBillingDb getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {}

        public final LocalBillingDb getInstance(Context context) {
            // The first read is done without the lock, so calls after the instance exists skip
            // synchronisation entirely.
            LocalBillingDb instance = LocalBillingDb.instance;
            if (instance == null) {
                synchronized (this) {
                    instance = LocalBillingDb.instance;
                    if (instance == null) {
                        // The database is built on the application context so it never holds an
                        // activity. A change of schema version drops and recreates the tables
                        // instead of failing the open.
                        instance = LocalBillingDb.instance = Room
                                .databaseBuilder(
                                        context.getApplicationContext(),
                                        LocalBillingDb.class,
                                        "purchase_db"
                                )
                                .fallbackToDestructiveMigration()
                                .build();
                    }
                }
            }
            return instance;
        }

    }

}

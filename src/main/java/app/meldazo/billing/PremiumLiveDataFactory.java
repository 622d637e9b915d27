/*
 * Lazily supplies a LiveData that tracks the single row of premium_table. On invoke, it creates
 * the repository's local billing database if none exists yet, then asks Room's invalidation
 * tracker for a LiveData that re-runs a PremiumQuery whenever premium_table changes.
 */
package app.meldazo.billing;

import androidx.lifecycle.LiveData;

import app.meldazo.billing.billingdb.LocalBillingDb;

import app.meldazo.billing.billingdb2.PremiumQuery;
import app.meldazo.billing.billingdb2.PremiumDaoImpl;
import app.meldazo.billing.billingdb2.PremiumState;

import java.util.Objects;

import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.internal.Lambda;

public final class PremiumLiveDataFactory extends Lambda<LiveData<PremiumState>> implements kotlin.jvm.functions.Function0<LiveData<PremiumState>> {
    public final BillingRepository repository;

    @Override
    public LiveData<PremiumState> invoke() {
        BillingRepository repository = this.repository;
        // Create the local billing database on first use
        if (repository.localCacheBillingClient == null) {
            repository.localCacheBillingClient = LocalBillingDb.Companion.getInstance(repository.application);
        }
        PremiumDaoImpl dao = (PremiumDaoImpl) BillingRepository.getLocalCacheBillingClient(this.repository).purchaseDao();
        Objects.requireNonNull(dao);
        // The query has no bound arguments (count 0) and returns at most one row; PremiumQuery
        // turns an empty table into a null value.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM premium_table LIMIT 1", 0);
        // The table list tells the tracker which table's changes trigger a re-query. The false
        // argument means the query does not run inside a transaction.
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"premium_table"}, false, new PremiumQuery(dao, query));
    }

    public PremiumLiveDataFactory(BillingRepository repository) {
        // An arity of 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.repository = repository;
    }
}

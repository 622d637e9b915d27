/*
 * A coroutine body that writes one Entitlement to the local billing database inside a single
 * transaction, through AppUtils.consumeEntitlements. create builds a fresh instance carrying the
 * same repository and entitlement, bound to the given completion. Both invoke and invokeSuspend
 * perform the same transactional write and return Unit. The body has no suspension point, so the
 * write runs to completion on whatever dispatcher starts it.
 */
package app.meldazo.billing;

import app.meldazo.attrs.AppUtils;
import app.meldazo.billing.billingdb2.Entitlement;
import app.meldazo.billing.billingdb2.PremiumDao;
import app.meldazo.billing.billingdb2.PremiumDaoImpl;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "app.meldazo.billing.BillingRepository$insert$2",
        f = "BillingRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class InsertPurchaseCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BillingRepository repository;
    public final Entitlement entitlement;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        s.p.c.h.e(completion, "completion");

        return (Continuation<Unit>) (Continuation) (new InsertPurchaseCoroutine(this.repository, this.entitlement, completion));
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> continuation) {
        // invoke repeats the body of invokeSuspend inline rather than delegating to it, so any
        // change to the write must be made in both methods.
        Continuation completion = (Continuation) continuation;
        s.p.c.h.e(completion, "completion");
        BillingRepository repository = this.repository;
        Entitlement entitlement = this.entitlement;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        q.d.b.c.a.o0(unit);
        PremiumDao dao = BillingRepository.getLocalCacheBillingClient(repository).purchaseDao();
        Entitlement[] entitlements = new Entitlement[]{entitlement};
        // The cast exposes the database field needed for the transaction. A PremiumDao that is not
        // a PremiumDaoImpl would throw ClassCastException here.
        PremiumDaoImpl daoImpl = (PremiumDaoImpl) dao;
        // If consumeEntitlements throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the transaction back, so no partial write remains.
        daoImpl.database.beginTransaction();
        try {
            AppUtils.consumeEntitlements(daoImpl, entitlements);
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q.d.b.c.a.o0(result);
        // Obtains the DAO afresh on each run through the repository's static accessor, rather than
        // caching it in a field.
        PremiumDao dao = BillingRepository.getLocalCacheBillingClient(this.repository).purchaseDao();
        Entitlement[] entitlements = new Entitlement[]{this.entitlement};
        PremiumDaoImpl daoImpl = (PremiumDaoImpl) dao;
        daoImpl.database.beginTransaction();
        try {
            AppUtils.consumeEntitlements(daoImpl, entitlements);
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
        }
        return Unit.INSTANCE;
    }

    public InsertPurchaseCoroutine(BillingRepository repository, Entitlement entitlement, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.entitlement = entitlement;
    }
}

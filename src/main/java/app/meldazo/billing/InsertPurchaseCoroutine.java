package app.meldazo.billing;

import app.meldazo.attrs.AppUtils;
import app.meldazo.billing.billingdb2.Entitlement;
import app.meldazo.billing.billingdb2.PremiumDao;
import app.meldazo.billing.billingdb2.PremiumDaoImpl;

import n.a.s_2;

import s.k;
import s.m.j.a.h;
import s.p.b.p_2;

/**
 * Suspend body of BillingRepository.insert. It writes one entitlement to the local billing
 * database.
 */
@s.m.j.a.e_2(
        c = "app.meldazo.billing.BillingRepository$insert$2",
        f = "BillingRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class InsertPurchaseCoroutine extends h implements p_2<s_2, s.m.d<? super k>, Object> {
    public final BillingRepository repository;
    public final Entitlement entitlement;

    @Override
    public final s.m.d<k> f(Object value, s.m.d<?> completion) {
        s.p.c.h.e(completion, "completion");

        return (s.m.d<k>) (s.m.d) (new InsertPurchaseCoroutine(this.repository, this.entitlement, completion));
    }

    @Override
    public final Object d(Object value, Object continuation) {
        s.m.d completion = (s.m.d) continuation;
        s.p.c.h.e(completion, "completion");
        BillingRepository repository = this.repository;
        Entitlement entitlement = this.entitlement;
        completion.getContext();
        k unit = k.a;
        q.d.b.c.a.o0(unit);
        PremiumDao dao = BillingRepository.getLocalCacheBillingClient(repository).purchaseDao();
        // Wrapped in a one-element array because consumeEntitlements takes an array.
        Entitlement[] entitlements = new Entitlement[]{entitlement};
        PremiumDaoImpl daoImpl = (PremiumDaoImpl) dao;
        // database.g() sits in finally, so it follows c() even when consumeEntitlements throws;
        // l() is reached only when it returns normally.
        daoImpl.database.c();
        try {
            AppUtils.consumeEntitlements(daoImpl, entitlements);
            daoImpl.database.l();
        } finally {
            daoImpl.database.g();
        }
        return unit;
    }

    @Override
    public final Object g(Object result) {
        q.d.b.c.a.o0(result);
        PremiumDao dao = BillingRepository.getLocalCacheBillingClient(this.repository).purchaseDao();
        Entitlement[] entitlements = new Entitlement[]{this.entitlement};
        PremiumDaoImpl daoImpl = (PremiumDaoImpl) dao;
        daoImpl.database.c();
        try {
            AppUtils.consumeEntitlements(daoImpl, entitlements);
            daoImpl.database.l();
        } finally {
            daoImpl.database.g();
        }
        return k.a;
    }

    public InsertPurchaseCoroutine(BillingRepository repository, Entitlement entitlement, s.m.d completion) {
        // Arity 2 matches the two inputs of p_2.
        super(2, completion);
        this.repository = repository;
        this.entitlement = entitlement;
    }
}

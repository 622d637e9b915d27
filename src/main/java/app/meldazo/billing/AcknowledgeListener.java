package app.meldazo.billing;

import com.android.billingclient.api.Purchase;

import java.util.Objects;

import n.a.b0;
import n.a.i;
import n.a.o_2;
import n.a.u0;

import s.p.c.h;

/**
 * Billing callback for acknowledging one purchase; it holds the purchase and the repository that
 * will record it.
 */
public final class AcknowledgeListener implements q.a.a.a.b {
    public final Purchase purchase;
    public final BillingRepository repository;

    @Override
    public final void a(q.a.a.a.g billingResult) {
        h.e(billingResult, "billingResult");
        int responseCode = billingResult.a;
        // Any code other than 0 is only logged with its debug message, and nothing reaches the
        // repository.
        if (responseCode != 0) {
            v.a.a.d.a("acknowledgeNonConsumablePurchasesAsync response is " + billingResult.b, new Object[0]);
        } else {
            BillingRepository repository = this.repository;
            Purchase purchase = this.purchase;
            Objects.requireNonNull(repository);
            // Each successful acknowledgement gets a new job and scope of its own.
            i job = q.d.b.c.a.b(null, 1, null);
            o_2 dispatcher = b0.b_3;
            // Handle the acknowledged purchase on a background coroutine
            q.d.b.c.a.P(q.d.b.c.a.a(((u0) job).plus(dispatcher)), null, null,
                    new AcknowledgedPurchaseCoroutine(repository, purchase, null), 3, null);
        }
    }

    public AcknowledgeListener(Purchase purchase, BillingRepository repository) {
        this.purchase = purchase;
        this.repository = repository;
    }
}

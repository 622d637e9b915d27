/*
 * Receives the billing library's answer to a purchase acknowledgement. On any code other than OK,
 * the debug message goes to v.a.a.d.a. On OK, it launches AcknowledgedPurchaseCoroutine with the
 * stored repository and purchase on a coroutine context built from a new job and the IO
 * dispatcher, so the follow-up work runs off the callback thread.
 */
package app.meldazo.billing;

import com.android.billingclient.api.Purchase;

import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import s.p.c.h;

public final class AcknowledgeListener implements com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    public final Purchase purchase;
    public final BillingRepository repository;

    @Override
    public final void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult billingResult) {
        h.e(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        // Zero is the billing library's OK response code, so every failure code takes this branch
        // and nothing else happens.
        if (responseCode != 0) {
            v.a.a.d.a("acknowledgeNonConsumablePurchasesAsync response is " + billingResult.getDebugMessage(), new Object[0]);
        } else {
            BillingRepository repository = this.repository;
            Purchase purchase = this.purchase;
            // A null repository throws here, before any coroutine is created.
            Objects.requireNonNull(repository);
            Job job = q.d.b.c.a.b(null, 1, null);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // Handle the acknowledged purchase on a background coroutine
            q.d.b.c.a.P(q.d.b.c.a.a(job.plus(dispatcher)), null, null,
                    new AcknowledgedPurchaseCoroutine(repository, purchase, null), 3, null);
        }
    }

    public AcknowledgeListener(Purchase purchase, BillingRepository repository) {
        this.purchase = purchase;
        this.repository = repository;
    }
}

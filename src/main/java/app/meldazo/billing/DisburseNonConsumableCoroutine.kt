/*
 * Records a premium entitlement for a completed purchase and then removes that purchase from the
 * local cache, running both steps in order each time the object is invoked.
 */
package app.meldazo.billing

import app.meldazo.billing.BillingRepository.Companion.getLocalCacheBillingClient
import app.meldazo.billing.billingdb2.PremiumState
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisburseNonConsumableCoroutine(
    private val repository: BillingRepository,
    private val purchase: Purchase
) {
    suspend operator fun invoke() {

        val sku = purchase.sku
        // Only this exact sku writes a PremiumState; any other sku skips the insert, but its
        // purchase is still deleted below.
        if (sku == "meldazo_premium") {
            val state = PremiumState(true)

            withContext(Dispatchers.IO) {
                getLocalCacheBillingClient(repository).purchaseDao().insert(state)
            }
        }

        val db = getLocalCacheBillingClient(repository)

        db.premiumDao().delete(purchase)
    }
}

package app.meldazo.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs after Play Billing acknowledged a purchase: hands the purchase to DisburseNonConsumableCoroutine.
 */
class AcknowledgedPurchaseCoroutine(
    private val repository: BillingRepository,
    private val purchase: Purchase,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = DisburseNonConsumableCoroutine(repository, purchase)()
}

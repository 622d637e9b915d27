/*
 * Connects the app to Play billing, keeps purchases of one premium in-app SKU in a local database,
 * and exposes premium and status values as LiveData. startDataSourceConnections must run first,
 * because it creates both clients and starts the connection. When setup succeeds, the repository
 * requests the SKU details and the owned purchases. Purchases from that query or from purchase
 * updates go through processPurchases, which keeps signed, purchased items, caches them and
 * acknowledges them. processSkuDetails stores the details and then reads entitlement back from the
 * cache into premiumLiveData and statusLiveData.
 */
package app.meldazo.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.meldazo.billing.billingdb.LocalBillingDb
import app.meldazo.billing.billingdb2.PremiumState
import app.meldazo.billing.billingdb2.PurchaseEntity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The BillingRepository is implemented to be a singleton which takes care of
 * everything related to the BillingLibrary.

 * The BillingRepository knows which SKUs it should look for in the PlayStore but also knows
 * which SKUs the user has already purchased.

 * It also has logic for handling a new purchase and for acknowledging a purchase.

 */
class BillingRepository private constructor(@JvmField val application: Application) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Only refreshEntitlementState posts here: true when the cache holds a premium purchase, false
     * otherwise, and only once SKU details are known.
     */
    var premiumLiveData = MutableLiveData<Boolean>()
    /**
     * Posted values are "Billing Unavailable" when no SKU details came back, "Purchase Now" when
     * none is owned, and "Premium Good to go" when owned.
     */
    @JvmField val statusLiveData: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Only ever receives true, when SKU details are missing or the launch returns a non-OK code.
     */
    val billingLaunchError = MutableLiveData<Boolean>()

    /**
     * Both lateinit clients are assigned in startDataSourceConnections, and reading either one
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var playStoreBillingClient: BillingClient
    lateinit var localCacheBillingClient: LocalBillingDb
    /**
     * Built by PremiumLiveDataFactory(this) on the first getLocalData call, and that same instance
     * is returned afterwards.
     */
    private val premiumState: LiveData<PremiumState> by lazy(PremiumLiveDataFactory(this))

    companion object {
        // Passed through swapBase64Chars in isSignatureValid before use as the verification key.
        // It is never used in this form.
        private const val PURCHASE_KEY_ENDO =
            "miibiJanbGKQHKIg.W%baqefaaocaq-amiibcGkcaqeaMuqd(XZhiqvVxCPT6E/Jw'hbRhyN-ofE*MgJX('m(b+mK*EeumVonNjT)ifWlcNRk,'xKQBkfxW'CHCVNN*wELBeMVDN,VFNf6zxue.%Hi,Tlla,TdyjBs)lPfxFLT.R&LdbVXpU(fLvEB'-zxhq+lIC(BGqThe/x-lOpqFV&wlqYq.lT*dWMazPhTcJDW*VI-dzmFJ6Fis&trQN'M,A6rlYEatyFd/Nx./erjJ&vkP+LczaSixBRtc&OHCJahQ6cgAINDNox-VAKquAAb.yY(-cwyzgqylRau,EQ(MCafnior-RAa&'QDgtrgtqvXDl)atlbgj)w/vqYfW//.lz(qidaqab"

        // The single SKU whose details are queried and whose purchase is looked up in the local
        // cache.
        private val SKU_PREMIUM = "meldazo_premium"

        @Volatile
        private var INSTANCE: BillingRepository? = null

        // Returns the stored instance when one is set. Otherwise it creates one while holding a
        // lock on the companion object and stores it in the volatile INSTANCE.
        fun getInstance(application: Application) = INSTANCE ?: synchronized(this) {
            BillingRepository(
                application
            ).also { INSTANCE = it }
        }

        // Static for Java callers, and it fails until startDataSourceConnections has run.
        @JvmStatic
        fun getLocalCacheBillingClient(repository: BillingRepository) = repository.localCacheBillingClient
    }

    /**
     * Stays null until processSkuDetails sets it, and both launchBillingFlow and
     * refreshEntitlementState stop early while it is null.
     */
    @JvmField var skuDetails: SkuDetails? = null

    /**
     * The database and client must exist before connecting, because the setup callback uses the
     * client and the purchase path then writes to the database.
     */
    fun startDataSourceConnections() {
        localCacheBillingClient = LocalBillingDb.getInstance(application)
        playStoreBillingClient = BillingClient.newBuilder(application).enablePendingPurchases().setListener(this).build()
        connectToPlayBillingService()
    }

    fun getLocalData(): LiveData<PremiumState> = premiumState

    fun statusMessage(): LiveData<String> = statusLiveData

    fun launchBillingFlow(activity: Activity) {
        // Returning the Unit result of postValue means a missing SKU only signals the error and
        // skips the launch.
        val details = skuDetails ?: return billingLaunchError.postValue(true)
        val result = playStoreBillingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
        if (result.responseCode != BillingClient.BillingResponseCode.OK) billingLaunchError.postValue(true)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A disconnect triggers a reconnect and OK processes the delivered purchases (nothing if
        // the list is null). Already-owned re-reads owned purchases so the cache catches up, and
        // any other code is only logged.
        when (billingResult.getResponseCode()) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                connectToPlayBillingService()
            }

            BillingClient.BillingResponseCode.OK -> {
                if (purchases != null) {
                    processPurchases(purchases.toSet())
                }
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.d(billingResult.getDebugMessage())
                queryPurchasesAsync()
            }

            else -> {
                Timber.i(billingResult.getDebugMessage())
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Timber.d("onBillingSetupFinished successfully")

                val skuList: MutableList<String> = ArrayList()
                skuList.add(SKU_PREMIUM)
                val params = SkuDetailsParams.newBuilder()
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                // Asks for the premium SKU as an in-app product, and the answer arrives through
                // SkuDetailsListener.
                playStoreBillingClient.querySkuDetailsAsync(params.build(), SkuDetailsListener(this))

                // Runs without waiting for the details request, so purchases may be cached before
                // skuDetails is set.
                queryPurchasesAsync()
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Timber.d(billingResult.getDebugMessage())
            }

            else -> {
                Timber.d(billingResult.getDebugMessage())
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("onBillingServiceDisconnected")
        connectToPlayBillingService()
    }

    /**
     * Connects to the Google Play billing service unless the client is already ready.
     */
    private fun connectToPlayBillingService(): Boolean {
        Timber.d("connectToPlayBillingService")

        // Returns true only when a new connection was started, and callers here ignore the value.
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
            return true
        }
        return false
    }

    /**
     * Stash the skuDetails, and initiate the setting of the entitlements.
     */
    fun processSkuDetails(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        // For example, a null or empty list posts "Billing Unavailable" and leaves skuDetails
        // unchanged, while a list of two keeps only the first entry.
        when (skuDetailsList.isNullOrEmpty()) {
            true -> {
                statusLiveData.postValue("Billing Unavailable")
            }
            false -> {
                skuDetails = skuDetailsList!!.get(0)
                statusLiveData.postValue("Purchase Now")
            }
        }

        // Runs in both branches, but posts nothing while skuDetails is still null.
        refreshEntitlementState()
    }

    /**
     * Each call launches in a fresh scope on the IO dispatcher and returns its Job, so callers
     * never block on database or acknowledge calls.
     */
    fun processPurchases(newBatch: Set<Purchase>) = CoroutineScope(Job() + Dispatchers.IO).launch {
        Timber.d("processPurchases called")

        val validPurchases = HashSet<Purchase>(newBatch.size)
        Timber.d("processPurchases newBatch content ${newBatch}")


        for (purchase in newBatch) {
            // Only PURCHASED items with a valid signature are kept. PENDING items are logged, and
            // any other state is dropped silently.
            val isPurchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED

            if (isPurchased) {
                if (isSignatureValid(purchase)) {
                    validPurchases.add(purchase)
                }
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING
            ) {
                Timber.d(
                    "Received a pending purchase of SKU: " + purchase.sku
                )
            }
        }

        // This read feeds only the logged count.
        val allPurchases = localCacheBillingClient.premiumDao().getPurchases()
        Timber.d("processPurchases purchases in the lcl db ${allPurchases.size}")

        localCacheBillingClient.premiumDao()
            .insert(*validPurchases.toTypedArray())

        // Runs after the insert, so each purchase is cached before its acknowledge request is
        // sent, and an empty set sends none.
        acknowledgement(validPurchases.toList())
    }

    private fun isSignatureValid(purchase: Purchase): Boolean {
        Timber.w("Decoding public key")
        // The key is stored with swapped characters and restored before verifying.
        val publicKey = PURCHASE_KEY_ENDO.swapBase64Chars()
        // Writes shared state on BillingSecurity on every verification, before the check runs.
        BillingSecurity.swappedKey = publicKey
        return BillingSecurity.verifyPurchase(
            publicKey,
            purchase.originalJson,
            purchase.signature
        )
    }

    fun acknowledgement(validPurchases: List<Purchase>) {
        // Acknowledge the validated purchases
        for (purchase in validPurchases) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build()
            // Sends one request per purchase, each with its own listener holding that purchase and
            // this repository.
            playStoreBillingClient.acknowledgePurchase(params, AcknowledgeListener(
                purchase,
                this@BillingRepository
            ))
        }
    }

    /**
     * Posts the premium and status values from the purchases in the local cache.
     */
    private fun refreshEntitlementState() {
        CoroutineScope(Job() + Dispatchers.IO).launch {
            // If the SKU details have no value yet, nothing is posted and premiumLiveData
            // keeps its previous value.
            val entitlementMap = skuDetails ?: return@launch
            val premiumPurchase = getPremiumPurchase()

            // Premium depends only on whether the cache returns an entity for SKU_PREMIUM, not on
            // its contents.
            if (premiumPurchase != null) {
                premiumLiveData.postValue(true)
                statusLiveData.postValue("Premium Good to go")
            } else {
                premiumLiveData.postValue(false)
                statusLiveData.postValue("Purchase Now")
            }
        }
    }

    /**
     * Queries the owned in-app purchases from the Play Store and processes them.
     */
    fun queryPurchasesAsync() {
        Timber.d("queryPurchasesAsync called")

        // a fresh set of Purchases.
        val purchasesResult = HashSet<Purchase>()
        // queryPurchases returns its result directly, and the IO work happens later in
        // processPurchases.
        val result: Purchase.PurchasesResult = playStoreBillingClient.queryPurchases(BillingClient.SkuType.INAPP)

        Timber.d("queryPurchasesAsync INAPP results: ${result.purchasesList?.size}")
        // A null list leaves the set empty, and processPurchases still runs with it.
        result.purchasesList?.apply {
            purchasesResult.addAll(this)
        }

        processPurchases(purchasesResult)
    }


    /**
     * Runs inside the IO coroutine of refreshEntitlementState.
     */
    private fun getPremiumPurchase(): PurchaseEntity? {
        return localCacheBillingClient.premiumDao()
            .getPurchase(SKU_PREMIUM)
    }

}

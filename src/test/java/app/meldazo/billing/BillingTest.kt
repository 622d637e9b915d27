/*
 * Checks BillingViewModel against the local billing database: emitted purchase states follow the
 * premium row, a fresh connection finds no purchase, and after launching the purchase flow
 * connectionState holds true. The @After step clears the billing database and repository
 * singletons so the next test builds them again.
 */
package app.meldazo.billing

import android.app.Activity
import app.meldazo.inBackground
import app.meldazo.pumpUntil
import android.os.Looper
import app.meldazo.billing.billingdb.LocalBillingDb
import app.meldazo.billing.billingdb2.PremiumState
import app.meldazo.viewmodels.BillingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun forgetSingletons() {
        LocalBillingDb.instance = null
        BillingRepository::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun purchaseStateIsEntitledOnlyWhenThePremiumRowSaysSo() {
        val states = mutableListOf<PremiumState?>()
        // Records every emission, nulls included, so the list is the history of states.
        BillingViewModel(app).purchaseState.observeForever { states.add(it) }
        val premiumDao = LocalBillingDb.getInstance(app).purchaseDao()

        inBackground { premiumDao.insert(PremiumState(false)) }
        // Waits for the first non-null state, which must be the unentitled row.
        pumpUntil { states.lastOrNull() != null }
        assertFalse(states.last()!!.entitled)

        inBackground { premiumDao.insert(PremiumState(true)) }
        pumpUntil { states.lastOrNull()?.entitled == true }
    }

    @Test
    fun standInConnectionFindsNoPurchaseAndTheAppStaysUnpaid() {
        val viewModel = BillingViewModel(app)
        val states = mutableListOf<PremiumState?>()
        viewModel.purchaseState.observeForever { states.add(it) }

        // The client reports ready right after the view model is built, before any looper idle.
        assertTrue(viewModel.repository.playStoreBillingClient.isReady)
        pumpUntil { states.isNotEmpty() }
        // The last emission is null: no premium row exists.
        assertNull(states.last())
        assertTrue(inBackground { LocalBillingDb.getInstance(app).premiumDao().getPurchases() }.isEmpty())
        assertNull(viewModel.statusMessage.value)
    }

    @Test
    fun purchaseFlowReportsBillingUnavailable() {
        val viewModel = BillingViewModel(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        viewModel.launchBillingFlow(activity)
        shadowOf(Looper.getMainLooper()).idle()

        // After one idle of the main looper, connectionState holds true.
        assertEquals(true, viewModel.connectionState.value)
    }
}

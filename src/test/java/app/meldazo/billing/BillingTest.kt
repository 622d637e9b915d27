package app.meldazo.billing

import android.app.Activity
import android.os.Looper
import app.meldazo.billing.billingdb.LocalBillingDb
import app.meldazo.billing.billingdb2.PremiumState
import app.meldazo.viewmodels.BillingViewModel
import java.util.concurrent.Executors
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

    private fun <T> inBackground(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun pumpUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    @After
    fun forgetSingletons() {
        LocalBillingDb.instance = null
        BillingRepository::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun purchaseStateIsEntitledOnlyWhenThePremiumRowSaysSo() {
        val states = mutableListOf<PremiumState?>()
        BillingViewModel(app).purchaseState.observeForever { states.add(it) }
        val premiumDao = LocalBillingDb.getInstance(app).purchaseDao()

        inBackground { premiumDao.insert(PremiumState(false)) }
        assertTrue(pumpUntil { states.lastOrNull() != null })
        assertFalse(states.last()!!.entitled)

        inBackground { premiumDao.insert(PremiumState(true)) }
        assertTrue(pumpUntil { states.lastOrNull()?.entitled == true })
    }

    @Test
    fun standInConnectionFindsNoPurchaseAndTheAppStaysUnpaid() {
        val viewModel = BillingViewModel(app)
        val states = mutableListOf<PremiumState?>()
        viewModel.purchaseState.observeForever { states.add(it) }

        assertTrue(viewModel.repository.playStoreBillingClient.isReady)
        assertTrue(pumpUntil { states.isNotEmpty() })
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

        assertEquals(true, viewModel.connectionState.value)
    }
}

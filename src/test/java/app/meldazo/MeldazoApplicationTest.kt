/*
 * Starts the app under Robolectric and checks its start-up work. The Crashlytics Timber tree must
 * be planted and filter by priority, and the ads request configuration must get a test device id.
 */
package app.meldazo

import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class MeldazoApplicationTest {
    @Test
    fun appStartPlantsCrashlyticsTreeAndInitialisesAds() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MeldazoApplication)
        assertTrue(Timber.forest().any { it is MeldazoApplication.CrashlyticsTree })

        Timber.d("debug line")
        Timber.v("verbose line")
        Timber.w("warning line")
        // Only lines the tree passes on appear under the Crashlytics tag. Warnings are expected to
        // pass; debug and verbose lines are expected to be dropped.
        val sent = ShadowLog.getLogsForTag("Crashlytics").map { it.msg }
        assertFalse(sent.contains("debug line"))
        assertFalse(sent.contains("verbose line"))
        assertTrue(sent.contains("warning line"))

        val deadline = System.currentTimeMillis() + 5000
        // Polls every 10 ms for up to 5 s until a request configuration exists. If the deadline
        // passes first, the !! below throws.
        while (MobileAds.getRequestConfiguration() == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf("933B21D1B89551ECC87CF6D80FE21D77"), MobileAds.getRequestConfiguration()!!.testDeviceIds)
    }
}

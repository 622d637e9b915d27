/*
 * Checks that a line sent through v.a.a.d.g shows up under the Crashlytics tag, while a verbose
 * Timber line does not.
 */
package app.meldazo

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggerTest {
    @Test
    fun warningThroughAppLoggerReachesTheLog() {
        v.a.a.d.g("low on %d%%", 5)
        timber.log.Timber.v("verbose line")
        val sent = ShadowLog.getLogsForTag("Crashlytics").map { it.msg }
        // %d takes the 5 and %% prints one percent sign.
        assertTrue(sent.contains("low on 5%"))
        assertTrue("verbose line" !in sent)
    }
}

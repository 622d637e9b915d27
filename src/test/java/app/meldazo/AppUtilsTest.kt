/*
 * Checks AppUtils conversions under Robolectric: grams to pounds and ounces, which calendars count
 * as set, how a date is displayed, and how blank text is trimmed.
 */
package app.meldazo

import app.meldazo.attrs.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @Test
    fun gramsToPoundsAndOunces() {
        // 1000 g / 453.592 g per lb = 2.2046 lb. The part past 2 whole pounds, 0.2046 lb × 16,
        // gives 3.27 oz.
        assertEquals(2.2046, AppUtils.gramsToPounds(1000), 1e-4)
        val weight = AppUtils.toWeight(1000)
        assertEquals(2, weight.pounds)
        assertEquals(3.27, weight.ounces, 0.01)
        // 453 g is just under a pound: 0 lb and almost 16 oz
        assertEquals(0, toWeight(453).pounds)
        // 453 / 453.592 = 0.99869 lb, and 0.99869 × 16 = 15.98 oz.
        assertEquals(15.98, toWeight(453).ounces, 0.01)
    }

    @Test
    fun clearedDatesAreNotValid() {
        val date = Calendar.getInstance().apply { set(2021, Calendar.DECEMBER, 31) }
        assertSame(date, validCalendarOrNull(date))
        // A cleared Calendar, with every field unset, is expected to count as no date, just as
        // null does.
        assertNull(validCalendarOrNull(Calendar.getInstance().apply { clear() }))
        assertNull(validCalendarOrNull(null))
        // The display is expected in month/day/year order.
        assertEquals("12/31/2021", formatCalendarDisplay(date, RuntimeEnvironment.getApplication()))
    }

    @Test
    fun blankTextIsNull() {
        assertNull(trimToNull(" \t"))
        assertEquals("tent", AppUtils.trimToNull(" tent "))
    }
}

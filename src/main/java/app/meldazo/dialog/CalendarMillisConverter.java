package app.meldazo.dialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Converts between a calendar and epoch milliseconds and vice versa; null maps to null
 */
public final class CalendarMillisConverter {
    public final Long toMillis(Calendar calendar) {
        return calendar != null ? Long.valueOf(calendar.getTimeInMillis()) : null;
    }

    /**
     * A new GregorianCalendar uses the default zone and locale, so only the instant survives a
     * round trip.
     */
    public final Calendar toCalendar(Long l) {
        GregorianCalendar gregorianCalendar;
        if (l != null) {
            long jLongValue = l.longValue();
            gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.setTimeInMillis(jLongValue);
        } else {
            gregorianCalendar = null;
        }
        return gregorianCalendar;
    }
}

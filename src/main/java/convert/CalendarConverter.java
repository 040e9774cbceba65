/*
 * Converts a java.util.Calendar into epoch millis and a Joda chronology in the calendar's zone.
 * The chronology is chosen by the calendar's class and, for a GregorianCalendar, by its Gregorian
 * cutover instant.
 */
package convert;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.chrono.BuddhistChronology;
import org.joda.time.chrono.GJChronology;
import org.joda.time.chrono.GregorianChronology;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.JulianChronology;

public final class CalendarConverter extends AbstractConverter implements InstantConverter {
    /**
     * Shared stateless singleton; the converter keeps no fields, so one instance serves every
     * caller.
     */
    public static final CalendarConverter INSTANCE = new CalendarConverter();

    @Override
    public final org.joda.time.Chronology getChronology(Object object) {
        DateTimeZone dateTimeZone;
        Calendar calendar = (Calendar) object;
        try {
            // A calendar zone that the conversion rejects falls back to DateTimeZone.getDefault() instead
            // of failing.
            dateTimeZone = DateTimeZone.forTimeZone(calendar.getTimeZone());
        } catch (IllegalArgumentException unused) {
            dateTimeZone = DateTimeZone.getDefault();
        }
        // A class-name suffix test matches a BuddhistCalendar from any package without a
        // compile-time reference to that class.
        if (calendar.getClass().getName().endsWith(".BuddhistCalendar")) {
            return BuddhistChronology.getInstance(dateTimeZone);
        }
        // Any other non-Gregorian calendar falls back to ISO.
        if (!(calendar instanceof GregorianCalendar)) {
            return ISOChronology.getInstance(dateTimeZone);
        }
        long gregorianChange = ((GregorianCalendar) calendar).getGregorianChange().getTime();
        // A cutover at Long.MIN_VALUE means Gregorian rules hold at every instant, so pure
        // Gregorian is used; the 4 is the minimum days in the first week.
        if (gregorianChange == Long.MIN_VALUE) {
            return GregorianChronology.getInstance(dateTimeZone, 4);
        }
        // A cutover at Long.MAX_VALUE is never reached, so Julian rules hold throughout.
        if (gregorianChange == Long.MAX_VALUE) {
            return JulianChronology.getInstance(dateTimeZone, 4);
        }
        // A cutover equal to GJChronology's default (1582-10-15) is passed as null rather than as an Instant.
        Instant instant = gregorianChange == -12219292800000L ? null : new Instant(gregorianChange);
        return GJChronology.getInstance(dateTimeZone, instant, 4);
    }

    @Override
    public final long getMillis(Object object) {
        // Millis come from the calendar's Date, so zone and chronology do not change them.
        return ((Calendar) object).getTime().getTime();
    }

    @Override
    public final Class<?> getSupportedType() {
        return Calendar.class;
    }
}

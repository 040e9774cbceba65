/*
 * Reads millis and chronology directly from a Joda ReadableInstant, so a converted value keeps the
 * instant's own chronology rather than a zone default.
 */
package convert;

public final class ReadableInstantConverter extends AbstractConverter implements InstantConverter {
    public static final ReadableInstantConverter INSTANCE = new ReadableInstantConverter();

    @Override
    public final org.joda.time.Chronology getChronology(Object object) {
        // Passes the object's own chronology through DateTimeUtils.getChronology, as the base class does with null.
        return org.joda.time.DateTimeUtils.getChronology(((org.joda.time.ReadableInstant) object).getChronology());
    }

    @Override
    public final long getMillis(Object object) {
        // The instant's millis are returned unchanged; the chronology is not consulted.
        return ((org.joda.time.ReadableInstant) object).getMillis();
    }

    @Override
    public final Class<?> getSupportedType() {
        return org.joda.time.ReadableInstant.class;
    }
}

package convert;

public final class StringConverter extends AbstractConverter implements InstantConverter {
    public static final StringConverter INSTANCE = new StringConverter();

    @Override
    public final long getMillis(Object object) {
        // Parses the string with the ISO date-time parser; any exception from that call reaches the caller.
        return org.joda.time.format.ISODateTimeFormat.dateTimeParser().withChronology(null).parseMillis((String) object);
    }

    @Override
    public final Class<?> getSupportedType() {
        return String.class;
    }
}

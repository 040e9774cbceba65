/*
 * Treats a Long as epoch millis unchanged; the chronology is the base class default in the default
 * zone.
 */
package convert;

public final class LongConverter extends AbstractConverter implements InstantConverter {
    public static final LongConverter INSTANCE = new LongConverter();

    @Override
    public final long getMillis(Object object) {
        return ((Long) object).longValue();
    }

    @Override
    public final Class<?> getSupportedType() {
        return Long.class;
    }
}

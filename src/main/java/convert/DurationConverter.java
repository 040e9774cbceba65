/*
 * Converter that reports ReadableDuration as its type and keeps the base class defaults for
 * everything else.
 */
package convert;

public final class DurationConverter extends AbstractConverter {
    public static final DurationConverter INSTANCE = new DurationConverter();

    @Override
    public final Class<?> getSupportedType() {
        return org.joda.time.ReadableDuration.class;
    }
}

/*
 * Converter that reports ReadableInterval as its type and keeps the base class defaults for
 * everything else.
 */
package convert;

public final class IntervalConverter extends AbstractConverter {
    public static final IntervalConverter INSTANCE = new IntervalConverter();

    @Override
    public final Class<?> getSupportedType() {
        return org.joda.time.ReadableInterval.class;
    }
}

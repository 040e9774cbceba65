/*
 * Converter that reports ReadablePeriod as its type; the millis and chronology come from the base
 * class.
 */
package convert;

public final class PeriodConverter extends AbstractConverter {
    public static final PeriodConverter INSTANCE = new PeriodConverter();

    @Override
    public final Class<?> getSupportedType() {
        return org.joda.time.ReadablePeriod.class;
    }
}

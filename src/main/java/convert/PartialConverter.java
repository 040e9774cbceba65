/*
 * Converter that reports ReadablePartial as its type; the millis and chronology come from the base
 * class.
 */
package convert;

public final class PartialConverter extends AbstractConverter {
    public static final PartialConverter INSTANCE = new PartialConverter();

    @Override
    public final Class<?> getSupportedType() {
        return org.joda.time.ReadablePartial.class;
    }
}

/*
 * Reports a null supported type and keeps the base defaults: the current time and the default-zone
 * ISO chronology.
 */
package convert;

public final class NullConverter extends AbstractConverter implements InstantConverter {
    public static final NullConverter INSTANCE = new NullConverter();

    @Override
    public final Class<?> getSupportedType() {
        return null;
    }
}

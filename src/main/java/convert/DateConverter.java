/*
 * Converts a java.util.Date to its epoch millis; the chronology comes from the base class default.
 */
package convert;

import java.util.Date;

public final class DateConverter extends AbstractConverter implements InstantConverter {
    public static final DateConverter INSTANCE = new DateConverter();

    @Override
    public final long getMillis(Object object) {
        return ((Date) object).getTime();
    }

    @Override
    public final Class<?> getSupportedType() {
        return Date.class;
    }
}

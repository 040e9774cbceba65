/*
 * Probes once, when the class loads, whether java.sql.Date can be loaded, and sets every static
 * field from that result. On success, two converters rewrap a java.util.Date's millisecond value
 * as java.sql.Date or Timestamp, and the three factory fields share the adapters' static FACTORY
 * instances. Otherwise all five stay null, so code that skips the SQL_AVAILABLE check gets null.
 */
package json.sql;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Date converters and type adapter factories for date/time types defined in
 * {@code java.sql}. Only set when {@code java.sql} is available on this platform.
 */
public final class SqlTypeAdapters {

    public static final boolean SQL_AVAILABLE;

    public static uj.d_2.a_2 dateConverter;

    public static uj.d_2.a_2 timestampConverter;

    public static SqlDateAdapter.SqlDateAdapterFactory dateAdapterFactory;

    public static SqlTimeAdapter.SqlTimeAdapterFactory timeAdapterFactory;

    public static SqlTimestampAdapter.SqlTimestampAdapterFactory timestampAdapterFactory;

    static {
        boolean sqlAvailable;
        try {
            // Only the missing-class outcome is caught; any other failure from the lookup
            // propagates out of class initialization.
            Class.forName("java.sql.Date");
            sqlAvailable = true;
        } catch (ClassNotFoundException classNotFound) {
            sqlAvailable = false;
        }
        SQL_AVAILABLE = sqlAvailable;

        if (SQL_AVAILABLE) {
            // Each converter keeps the millisecond value, so a converted date names the same
            // instant in the SQL type.
            dateConverter = new uj.d_2.a_2(Date.class) {
                @Override
                public final java.util.Date a(java.util.Date converted) {
                    return new Date(converted.getTime());
                }
            };

            timestampConverter = new uj.d_2.a_2(Timestamp.class) {
                @Override
                public final java.util.Date a(java.util.Date converted) {
                    return new Timestamp(converted.getTime());
                }
            };

            dateAdapterFactory = SqlDateAdapter.FACTORY;

            timeAdapterFactory = SqlTimeAdapter.FACTORY;

            timestampAdapterFactory = SqlTimestampAdapter.FACTORY;
        } else {
            dateConverter = null;
            timestampConverter = null;
            dateAdapterFactory = null;
            timeAdapterFactory = null;
            timestampAdapterFactory = null;
        }
    }
}

/*
 * Parses JSON strings made of a month name, day and year into java.sql.Date. The nested factory
 * builds a fresh adapter, with its own formatter and lock, only when asked for exactly
 * java.sql.Date.
 */
package json.sql;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.json.i_2;
import app.json.w_2;
import app.json.x_2;

public final class SqlDateAdapter extends w_2<Date> {

    public static final SqlDateAdapterFactory FACTORY = new SqlDateAdapterFactory();

    /**
     * Month names depend on locale, and the formatter uses the default locale because none is
     * passed.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Date a(yj.a_2 in) throws IOException {
        // Token 9 is a null value: consume it and return null
        if (in.y0() == 9) {
            in.q0();
            return null;
        }
        String s = in.s0();
        try {
            java.util.Date date;
            synchronized (this) {
                date = format.parse(s);
            }
            // Only the parsed millisecond instant carries over into the SQL date.
            return new Date(date.getTime());
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + app.prefs.C(), e);
        }
    }

    public static final class SqlDateAdapterFactory implements x_2 {

        @Override
        @SuppressWarnings("unchecked")
        public <T> w_2<T> a(i_2 policy, xj.a_2<T> type) {
            if (type.a == Date.class) {
                return (w_2<T>) new SqlDateAdapter();
            } else {
                return null;
            }
        }
    }
}

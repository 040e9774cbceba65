/*
 * Parses JSON strings on a 12-hour clock into java.sql.Time. The nested factory creates a new
 * adapter, and so a new formatter and lock, only when asked for exactly java.sql.Time.
 */
package json.sql;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.json.i_2;
import app.json.w_2;
import app.json.x_2;

/**
 * Adapter for java.sql.Time. SimpleDateFormat isn't thread safe, so parsing
 * synchronizes on this adapter.
 */
public final class SqlTimeAdapter extends w_2<Time> {

    public static final SqlTimeAdapterFactory FACTORY = new SqlTimeAdapterFactory();

    /**
     * hh counts 1 to 12, so the a marker decides morning or afternoon: 03:15:00 PM parses as
     * 15:15.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public Time a(yj.a_2 in) throws IOException {
        // Token 9 is a null value: consume it and return null
        if (in.y0() == 9) {
            in.q0();
            return null;
        }
        String s = in.s0();
        try {
            synchronized (this) {
                Date date = format.parse(s);
                // The Time is built inside the lock and keeps only the parsed millisecond value.
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + app.prefs.C(), e);
        }
    }

    public static final class SqlTimeAdapterFactory implements x_2 {

        @Override
        @SuppressWarnings("unchecked")
        public <T> w_2<T> a(i_2 policy, xj.a_2<T> type) {
            if (type.a == Time.class) {
                return (w_2<T>) new SqlTimeAdapter();
            } else {
                return null;
            }
        }
    }
}

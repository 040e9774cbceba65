/*
 * Reads java.sql.Timestamp by delegating to whatever adapter the policy supplies for
 * java.util.Date and rewrapping its result, so timestamps follow that date format.
 */
package json.sql;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import app.json.i_2;
import app.json.w_2;
import app.json.x_2;

public final class SqlTimestampAdapter extends w_2<Timestamp> {

    public static final SqlTimestampAdapterFactory FACTORY = new SqlTimestampAdapterFactory();

    public final w_2<Date> dateAdapter;

    public SqlTimestampAdapter(w_2<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp a(yj.a_2 in) throws IOException {
        Date date = dateAdapter.a(in);
        // A null from the delegate passes through; otherwise the millisecond value is copied into
        // a new Timestamp.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    public static final class SqlTimestampAdapterFactory implements x_2 {

        @Override
        @SuppressWarnings("unchecked")
        public <T> w_2<T> a(i_2 policy, xj.a_2<T> type) {
            if (type.a == Timestamp.class) {
                // The delegate is looked up on each factory call, not cached.
                w_2<Date> dateAdapter = policy.c(new xj.a_2<>(Date.class));
                return (w_2<T>) new SqlTimestampAdapter(dateAdapter);
            } else {
                return null;
            }
        }
    }
}

/*
 * Turns the first row of its query, the newest user_stats row as UserStatsDaoImpl prepares it,
 * back into a UserStatsEntity, undoing the encodings of the DAO's insertion adapter. Column
 * indexes are looked up by name, the first row is decoded field by field, and the result is null
 * when the query returns no row. The bound query is kept until the object is finalized, so call()
 * can run again each time the observed LiveData refreshes.
 */
package app.database2;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.util.DBUtil;
import app.converter.UserStatsCountersConverter;
import app.entity.UserStatsEntity;
import ch.altetor.api.json.UserStats;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class UserStatsQueryCallable implements Callable {
    public final UserStatsDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public UserStatsQueryCallable(UserStatsDaoImpl userStatsDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = userStatsDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UserStatsDaoImpl userStatsDaoImpl = this.dao;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        Object result = null;
        // No transaction is opened for this single SELECT, and the cursor is closed in finally
        // whatever happens.
        Cursor query = DBUtil.query(userStatsDaoImpl.database, roomSQLiteQuery, false, null);
        try {
            // Looking columns up by name keeps the decoding independent of the column order that
            // SELECT * returns.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "activeOrdersCounter");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "bookmarkCounters");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "unreadNotificationsCounters");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "alertsCounters");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "lastActiveOrder");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lastCommentNotification");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "couponCodesCounter");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "discountCounter");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "hasCashback");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "id");
            if (query.moveToFirst()) {
                // bookmarkCounters is rebuilt from the stored post count. The two "a;b" columns
                // and the coupon column go to static UserStatsCountersConverter methods, and the
                // two JSON columns go to the DAO's jsonConverter.toMap. Discount text goes
                // straight into DiscountsCounter. A stored hasCashback that is non-zero gives
                // true, 0 gives false and NULL gives null.
                UserStatsEntity userStatsEntity = new UserStatsEntity(query.isNull(columnIndexOrThrow) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow)), new UserStats.BookmarkCounters(Integer.valueOf(query.getInt(columnIndexOrThrow2))), UserStatsCountersConverter.toUnreadNotificationsCounters(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)), UserStatsCountersConverter.toAlertsCounters(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4)), userStatsDaoImpl.jsonConverter.toMap(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5)), userStatsDaoImpl.jsonConverter.toMap(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)), UserStatsCountersConverter.toCouponCodeCounter(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7)), new UserStats.DiscountsCounter(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8)), query.isNull(columnIndexOrThrow9) ? null : Boolean.valueOf(query.getInt(columnIndexOrThrow9) != 0));
                // id is not a constructor argument, so it is copied into extraCount afterwards,
                // matching the write side that binds extraCount to id.
                userStatsEntity.extraCount = query.getInt(columnIndexOrThrow10);
                result = userStatsEntity;
            }
            return result;
        } finally {
            query.close();
        }
    }

    @Override // java.lang.Object
    public final void finalize() {
        this.statement.release();
    }
}

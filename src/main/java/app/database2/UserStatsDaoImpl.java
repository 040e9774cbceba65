/*
 * Implements LocationService with Room on the user_stats table: one method observes the newest
 * row, one deletes all rows and one inserts or replaces a row. The constructor builds an anonymous
 * insertion adapter whose bind flattens nested counter objects into TEXT columns shaped "a;b" and
 * serializes two fields with jsonConverter. UserStatsQueryCallable reads those columns back with
 * this DAO's jsonConverter and static converter methods, so write and read encodings must change
 * together. The two writes run through CoroutinesRoom.execute with the transaction flag set.
 */
package app.database2;

import androidx.room.CoroutinesRoom;

import ch.altetor.api.json.UserStats;

import app.converters.JsonMapConverter;
import app.converter.UserStatsCountersConverter;
import app.entity.UserStatsEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class UserStatsDaoImpl implements LocationService {
    public final RoomDatabase database;
    public final DeleteAllUserStats deleteAllStatement;
    /**
     * Built in the constructor as an anonymous class; it writes ten columns, the last being id,
     * taken from extraCount.
     */
    public final EntityInsertionAdapter insertionAdapter;
    public final UserStatsCountersConverter countersConverter = new UserStatsCountersConverter();
    /**
     * UserStatsQueryCallable also uses this instance, decoding the two JSON columns with its
     * toMap.
     */
    public final JsonMapConverter jsonConverter = new JsonMapConverter();

    public UserStatsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // Placeholder order must match the bind indexes below, and a row that clashes on a
                // unique key is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `user_stats` (`activeOrdersCounter`,`bookmarkCounters`,`unreadNotificationsCounters`,`alertsCounters`,`lastActiveOrder`,`lastCommentNotification`,`couponCodesCounter`,`discountCounter`,`hasCashback`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                int i;
                int i2;
                int i3;
                UserStatsEntity userStatsEntity2 = (UserStatsEntity) entity;
                // activeOrdersCounter is the only counter here that keeps NULL; the other counters
                // fall back to 0.
                if (userStatsEntity2.activeOrdersCounter == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, userStatsEntity2.activeOrdersCounter.intValue());
                }
                UserStatsDaoImpl.this.countersConverter.getClass();
                UserStats.BookmarkCounters bookmarkCounters = userStatsEntity2.bookmarkCounters;
                // Only the post count of BookmarkCounters is stored. A missing object or count is
                // written as 0, so on reading it back it can't be told apart from a real 0.
                if (bookmarkCounters == null || bookmarkCounters.getPost() == null) {
                    i = 0;
                } else {
                    i = bookmarkCounters.getPost().intValue();
                }
                supportSQLiteStatement.bindLong(2, i);
                UserStatsDaoImpl.this.countersConverter.getClass();
                UserStats.UnreadNotificationsCounters unreadNotificationsCounters = userStatsEntity2.unreadNotificationsCounters;
                // Unread notifications become "mention;reply", each defaulting to 0; with 2
                // mentions and a null reply count the text is "2;0".
                if (unreadNotificationsCounters == null || unreadNotificationsCounters.getCommentMention() == null) {
                    i2 = 0;
                } else {
                    i2 = unreadNotificationsCounters.getCommentMention().intValue();
                }
                if (unreadNotificationsCounters == null || unreadNotificationsCounters.getCommentReply() == null) {
                    i3 = 0;
                } else {
                    i3 = unreadNotificationsCounters.getCommentReply().intValue();
                }
                String str = i2 + ";" + i3;
                if (str == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str);
                }
                int i4 = 0;
                // Alerts use the same "registrations;pushNotifications" layout, and a null
                // alertsCounters gives "0;0".
                UserStats.AlertsCounters alertsCounters = userStatsEntity2.alertsCounters;
                int i5 = (alertsCounters == null || alertsCounters.getNewsletterRegistrations() == null) ? 0 : alertsCounters.getNewsletterRegistrations().intValue();
                if (!(alertsCounters == null || alertsCounters.getUserPushNotifications() == null)) {
                    i4 = alertsCounters.getUserPushNotifications().intValue();
                }
                String str3 = i5 + ";" + i4;
                if (str3 == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, str3);
                }
                // Both JSON columns hold whatever the converter's json serializer returns for the
                // field, and NULL is bound only when that result is null.
                String fromMap = jsonConverter.json.toJson(userStatsEntity2.lastActiveOrder);
                if (fromMap == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, fromMap);
                }
                String fromMap2 = jsonConverter.json.toJson(userStatsEntity2.lastCommentNotification);
                if (fromMap2 == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, fromMap2);
                }
                // The coupon column is "flag;text", with the flag printed as true or false and the
                // text defaulting to empty. hasCouponCode true with text "2 left" gives "true;2
                // left", and a null counter gives "false;".
                UserStats.CouponCodeCounter couponCodeCounter = userStatsEntity2.couponCodesCounter;
                boolean z = false;
                if (couponCodeCounter != null) {
                    Boolean hasCouponCode = couponCodeCounter.getHasCouponCode();
                    if (hasCouponCode != null) {
                        z = hasCouponCode.booleanValue();
                    }
                }
                String unusedCouponCodeText = (couponCodeCounter == null || couponCodeCounter.getUnusedCouponCodeText() == null) ? "" : couponCodeCounter.getUnusedCouponCodeText();
                String str4 = z + ";" + unusedCouponCodeText;
                if (str4 == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, str4);
                }
                UserStats.DiscountsCounter discountsCounter = userStatsEntity2.discountCounter;
                // Only the unused-discounts text is kept, and it stays NULL when the counter or
                // its text is missing.
                String unusedDiscountsText = discountsCounter != null ? discountsCounter.getUnusedDiscountsText() : null;
                if (unusedDiscountsText == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, unusedDiscountsText);
                }
                Boolean bool = userStatsEntity2.hasCashback;
                // hasCashback follows the same mapping as the other Booleans: 1, 0 or NULL.
                Integer valueOf = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, valueOf.intValue());
                }
                // extraCount is written to the id column, and UserStatsQueryCallable reads id back
                // into extraCount.
                supportSQLiteStatement.bindLong(10, userStatsEntity2.extraCount);
            }
        };
        this.deleteAllStatement = new DeleteAllUserStats(database);
    }

    @Override // app.database2.UserStatsDao
    public final LiveData<UserStatsEntity> observeLocation() {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        return this.database.getInvalidationTracker().createLiveData(new String[]{"user_stats"}, false, new UserStatsQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM user_stats ORDER BY id DESC LIMIT 1", 0)));
    }

    @Override // app.database2.UserStatsDao
    public final Object clearLocation(Continuation<? super Unit> continuation) {
        // Deletes every user_stats row with the shared statement, which is acquired before the
        // transaction and released after it ends, even on failure.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                SharedSQLiteStatement sharedSQLiteStatement = UserStatsDaoImpl.this.deleteAllStatement;
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                UserStatsDaoImpl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    UserStatsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserStatsDaoImpl.this.database.endTransaction();
                    sharedSQLiteStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // app.database2.UserStatsDao
    public final Object saveLocation(final UserStatsEntity userStatsEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                UserStatsDaoImpl.this.database.beginTransaction();
                try {
                    // The insert runs between begin and end of the transaction. If it throws, setTransactionSuccessful is skipped.
                    UserStatsDaoImpl.this.insertionAdapter.insert(userStatsEntity);
                    UserStatsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserStatsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}

/*
 * Stores push topic kinds and loads their subscriptions behind the BasketService methods. Writes
 * run through CoroutinesRoom inside transactions, and reads are exposed as LiveData. Kinds are
 * inserted with one PushTopicKindInsertion and wiped with one shared PushTopicKindDeletion
 * statement; both are created in the constructor and reused for every call. observeBasket builds a
 * LiveData that re-queries whenever push_topic_kind or push_topic_subscription changes.
 * fillSubscriptions appends subscription rows into lists that the caller has already keyed by
 * pushTopicIdentifier.
 */
package app.database2;

import app.entity.PushTopicKindEntity;

import app.entity.PushTopicKindWithPushTopic;
import java.util.List;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.PushTopicSubscriptionEntity;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class PushTopicRepository implements BasketService
{
    public final RoomDatabase db;
    /**
     * The shared statement must be released after every acquire so that Room can hand it out
     * again.
     */
    public final PushTopicKindDeletion kindDeletion;
    public final PushTopicKindInsertion kindInsertion;

    public PushTopicRepository(final RoomDatabase db) {
        this.db = db;
        this.kindInsertion = new PushTopicKindInsertion(db);
        this.kindDeletion = new PushTopicKindDeletion(db);
    }

    @Override
    public final Object addBasketEntries(final ArrayList<?> list, final Continuation<Object> continuation) {
        // The unchecked cast assumes the list holds PushTopicKindEntity items. A list of another
        // element type fails only later, when bind casts each item, with a ClassCastException.
        return CoroutinesRoom.execute(this.db, true, (Callable)new PushTopicKindReplacement(this, (ArrayList<PushTopicKindEntity>) list), continuation);
    }

    @Override
    public final Object clearBasket(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, (Callable)new Callable() {
            @Override
            public final Object call() {
                // The statement is acquired before beginTransaction and released in the finally
                // after endTransaction, so it returns to the pool even if the delete throws.
                final SharedSQLiteStatement kindDeletion = PushTopicRepository.this.kindDeletion;
                final SupportSQLiteStatement acquire = kindDeletion.acquire();
                final RoomDatabase db = PushTopicRepository.this.db;
                db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    db.endTransaction();
                    kindDeletion.release(acquire);
                }
            }
        }, (Continuation)continuation);
    }

    /**
     * Appends each loaded subscription to the list already stored under its pushTopicIdentifier.
     * Keys must map to non-null lists beforehand, because rows whose key maps to null are skipped.
     * An empty map returns at once without running a query.
     */
    public final void fillSubscriptions(final ArrayMap<String, ArrayList<PushTopicSubscriptionEntity>> arrayMap) {
        final Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are split into batches of 999 keys, each handled by a recursive call.
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<PushTopicSubscriptionEntity>> arrayMap2 = new ArrayMap<>(999);
            int i = arrayMap.size();
            int n = 0;
            int n2 = 0;
            while (n < i) {
                arrayMap2.put(arrayMap.keyAt(n), arrayMap.valueAt(n));
                ++n;
                // For example, 2,500 keys are sent as batches of 999 and 999, and the remaining
                // 502 go through the trailing call below.
                if (++n2 == 999) {
                    this.fillSubscriptions(arrayMap2);
                    // A fresh map is started after each full batch so that the next recursive call
                    // does not see keys that have already been handled.
                    arrayMap2 = new ArrayMap<>(999);
                    n2 = 0;
                }
            }
            if (n2 > 0) {
                this.fillSubscriptions(arrayMap2);
            }
            return;
        }
        // One placeholder is appended per key, so 3 keys give IN (?,?,?). The batching above keeps
        // the count at 999 or fewer, which is a common SQLite host-parameter limit.
        final StringBuilder startBuilder = StringUtil.newStringBuilder().append("SELECT `pushTopicId`,`name`,`identifier`,`description`,`onboardingTitle`,`onboardingEmoji`,`pictogramUrl`,`websiteId`,`websiteIdentifier`,`websiteName`,`newsletterEnabled`,`newsletterSubscribed`,`pushEnabled`,`pushSubscribed`,`title`,`content`,`pushTopicIdentifier` FROM `push_topic_subscription` WHERE `pushTopicIdentifier` IN (");
        final int size = keySet.size();
        StringUtil.appendPlaceholders(startBuilder, size);
        startBuilder.append(")");
        // Unused read of the shared query pool.
        final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // The second argument is the number of bound arguments. Keys are then bound from index 1
        // in key-set iteration order.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(startBuilder.toString(), size + 0);
        final Iterator<String> iterator = keySet.iterator();
        int n3 = 1;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            final String s = iterator.next();
            // A null key binds SQL NULL. In SQL, NULL inside an IN list matches no row, so a list
            // stored under a null key receives nothing.
            if (s == null) {
                acquire.bindNull(n3);
            }
            else {
                acquire.bindString(n3, s);
            }
            ++n3;
        }
        // The cursor is not copied and is closed in the finally block whether the loop completes
        // or returns early.
        final Cursor query = DBUtil.query(this.db, acquire, false, null);
        try {
            final int columnIndex = CursorUtil.getColumnIndex(query, "pushTopicIdentifier");
            // If the result has no pushTopicIdentifier column, the method returns without filling
            // any list.
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                // Rows are grouped by pushTopicIdentifier, and the fields are then read by fixed
                // positions 0 to 16 that follow the SELECT column order. That column list and
                // these indexes must change together.
                final ArrayList orDefault = arrayMap.getOrDefault(query.getString(columnIndex), null);
                if (orDefault != null) {
                    final String string = query.isNull(0) ? null : query.getString(0);
                    final String string2 = query.isNull(1) ? null : query.getString(1);
                    final String string3 = query.isNull(2) ? null : query.getString(2);
                    final String string4 = query.isNull(3) ? null : query.getString(3);
                    final String string5 = query.isNull(4) ? null : query.getString(4);
                    final String string6 = query.isNull(5) ? null : query.getString(5);
                    final String string7 = query.isNull(6) ? null : query.getString(6);
                    final String string8 = query.isNull(7) ? null : query.getString(7);
                    final String string9 = query.isNull(8) ? null : query.getString(8);
                    final String string10 = query.isNull(9) ? null : query.getString(9);
                    Integer value;
                    // Columns 10 to 13 (newsletterEnabled, newsletterSubscribed, pushEnabled,
                    // pushSubscribed) each map NULL to null, 0 to false and any other integer to
                    // true.
                    if (query.isNull(10)) {
                        value = null;
                    }
                    else {
                        value = query.getInt(10);
                    }
                    Boolean value2;
                    if (value == null) {
                        value2 = null;
                    }
                    else {
                        value2 = (value != 0);
                    }
                    Integer value3;
                    if (query.isNull(11)) {
                        value3 = null;
                    }
                    else {
                        value3 = query.getInt(11);
                    }
                    Boolean value4;
                    if (value3 == null) {
                        value4 = null;
                    }
                    else {
                        value4 = (value3 != 0);
                    }
                    Integer value5;
                    if (query.isNull(12)) {
                        value5 = null;
                    }
                    else {
                        value5 = query.getInt(12);
                    }
                    Boolean value6;
                    if (value5 == null) {
                        value6 = null;
                    }
                    else {
                        value6 = (value5 != 0);
                    }
                    Integer value7;
                    if (query.isNull(13)) {
                        value7 = null;
                    }
                    else {
                        value7 = query.getInt(13);
                    }
                    Boolean value8;
                    if (value7 == null) {
                        value8 = null;
                    }
                    else {
                        value8 = (value7 != 0);
                    }
                    orDefault.add(new PushTopicSubscriptionEntity(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, value2, value4, value6, value8, query.isNull(14) ? null : query.getString(14), query.isNull(15) ? null : query.getString(15), query.isNull(16) ? null : query.getString(16)));
                }
            }
        }
        finally {
            query.close();
        }
    }

    @Override
    public final Object removeBasketEntries(final ArrayList<?> list, final Continuation<Object> continuation) {
        // The caller's list is passed without a copy to DeleteStalePushTopicKindsCallable and runs
        // inside a write transaction.
        return CoroutinesRoom.execute(this.db, true, (Callable)new DeleteStalePushTopicKindsCallable(this, list), continuation);
    }

    @Override
    public final LiveData<List<PushTopicKindWithPushTopic>> observeBasket() {
        // Unused read of the shared query pool.
        final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // Kinds are returned in order of position. The LiveData re-runs
        // TopicWithSubscriptionsQuery whenever either listed table is invalidated, and the true
        // argument makes each run use a transaction.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM push_topic_kind ORDER BY position", 0);
        return this.db.getInvalidationTracker().createLiveData(new String[] { "push_topic_subscription", "push_topic_kind" }, true, (Callable)new TopicWithSubscriptionsQuery(this, acquire));
    }
}

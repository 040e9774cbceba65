/*
 * Implements AddressService with Room on the push_topic_subscription table. The constructor builds
 * one insertion adapter and three shared statements on the same database and keeps them for the
 * object's life. Each interface method wraps its work in a Callable and hands it, with the
 * continuation, to CoroutinesRoom.execute, so the caller suspends until the database work is done.
 * clearAddresses and the four methods that delegate to separate callable classes pass true for the
 * transaction flag; the two reads pass false.
 */
package app.database2;

import java.util.List;
import app.entity.PushTopicSubscriptionEntity;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class PushTopicSubscriptionDaoImpl implements AddressService {
    public final RoomDatabase database;
    /**
     * Shared statements are lent out by acquire and must be handed back with release after use, so
     * the next caller gets the compiled statement again.
     */
    public final DeleteAllPushTopicSubscriptions deleteAllStatement;
    public final InsertPushTopicSubscription insertionAdapter;
    public final SetNewsletterSubscribedStatement setNewsletterSubscribedStatement;
    public final SetPushSubscribedStatement setPushSubscribedStatement;

    public PushTopicSubscriptionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new InsertPushTopicSubscription(database);
        this.setPushSubscribedStatement = new SetPushSubscribedStatement(database);
        this.setNewsletterSubscribedStatement = new SetNewsletterSubscribedStatement(database);
        this.deleteAllStatement = new DeleteAllPushTopicSubscriptions(database);
    }

    @Override // app.database2.AddressService
    public final Object addAddresses(ArrayList<?> arrayList, Continuation<Object> continuation) {
        // The list is passed unchanged to InsertTopicsTransaction, and the true flag makes
        // CoroutinesRoom run that callable inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new InsertTopicsTransaction(this, arrayList), continuation);
    }

    @Override // app.database2.AddressService
    public final Object clearAddresses(Continuation<? super Unit> continuation) {
        // Empties push_topic_subscription with the shared DELETE statement, which is acquired
        // before the transaction starts.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                PushTopicSubscriptionDaoImpl pushTopicSubscriptionDaoImpl = PushTopicSubscriptionDaoImpl.this;
                DeleteAllPushTopicSubscriptions deleteAllPushTopicSubscriptions = pushTopicSubscriptionDaoImpl.deleteAllStatement;
                SupportSQLiteStatement acquire = deleteAllPushTopicSubscriptions.acquire();
                RoomDatabase database = pushTopicSubscriptionDaoImpl.database;
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The delete statement is released after endTransaction, even when the delete throws.
                    deleteAllPushTopicSubscriptions.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // app.database2.AddressService
    public final Object containsAddress(String str, Continuation<? super Boolean> continuation) {
        // The query is taken from Room's pool and bound on the calling thread before the work is
        // scheduled. A null id is bound as NULL, and pushTopicId = NULL matches no row, so it
        // resolves to null.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT pushSubscribed FROM push_topic_subscription WHERE pushTopicId = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The signal lets CoroutinesRoom cancel the running query if the coroutine is cancelled.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            public final Boolean call() throws Exception {
                Boolean bool;
                Cursor query = DBUtil.query(PushTopicSubscriptionDaoImpl.this.database, acquire, false, null);
                try {
                    // Only the first matching row is read; any further rows with the same id are
                    // ignored.
                    if (query.moveToFirst()) {
                        Integer num = null;
                        if (!query.isNull(0)) {
                            num = Integer.valueOf(query.getInt(0));
                        }
                        if (num == null) {
                            bool = null;
                        } else {
                            bool = Boolean.valueOf(num.intValue() != 0);
                        }
                    } else {
                        bool = null;
                    }
                    return bool;
                } finally {
                    query.close();
                    // Releasing returns the query object to Room's pool once the cursor is closed,
                    // so it must not be touched afterwards.
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // app.database2.AddressService
    public final Object fetchAddress(Continuation<? super List<PushTopicSubscriptionEntity>> continuationImpl) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new PushTopicQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM push_topic_subscription WHERE pushSubscribed = 1", 0)), continuationImpl);
    }

    @Override // app.database2.AddressService
    public final Object removeAddresses(ArrayList<?> arrayList, Continuation<Object> continuation) {
        // The list goes to DeletePushTopicSubscriptionsTask, which runs inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new DeletePushTopicSubscriptionsTask(this, arrayList), continuation);
    }

    @Override // app.database2.AddressService
    public final Object saveAddress(String pushTopicId, boolean subscribed, Continuation<Object> continuationImpl) {
        // saveAddress and updateAddress take the same arguments but hand them to different
        // callables, and both constructors take the flag before the id.
        return CoroutinesRoom.execute(this.database, true, new SaveAddressCallable(this, subscribed, pushTopicId), continuationImpl);
    }

    @Override // app.database2.AddressService
    public final Object updateAddress(String pushTopicId, boolean subscribed, Continuation<Object> continuationImpl) {
        return CoroutinesRoom.execute(this.database, true, new OnboardingCardState(this, subscribed, pushTopicId), continuationImpl);
    }
}

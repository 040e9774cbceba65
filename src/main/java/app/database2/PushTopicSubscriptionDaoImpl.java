package app.database2;

import app.interop.g2_2;
import app.interop.k0_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import et.c_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import o6.a0_2;
import o6.t_2;
import u6.f_2;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * Each method passes a Callable to g2_2. Reads go through g2_2.p with a CancellationSignal, and
 * writes go through g2_2.o.
 */
public final class PushTopicSubscriptionDaoImpl implements PushTopicSubscriptionDao {
    public final t_2 database;
    public final DeleteAllPushTopicSubscriptions deleteAllStatement;
    public final InsertPushTopicSubscription insertionAdapter;
    public final SetNewsletterSubscribedStatement setNewsletterSubscribedStatement;
    public final SetPushSubscribedStatement setPushSubscribedStatement;

    public PushTopicSubscriptionDaoImpl(t_2 database) {
        this.database = database;
        this.insertionAdapter = new InsertPushTopicSubscription(database);
        this.setPushSubscribedStatement = new SetPushSubscribedStatement(database);
        this.setNewsletterSubscribedStatement = new SetNewsletterSubscribedStatement(database);
        this.deleteAllStatement = new DeleteAllPushTopicSubscriptions(database);
    }

    @Override // app.database2.PushTopicSubscriptionDao
    public final Object addAddresses(ArrayList arrayList, PushTopicSyncContinuation continuation) {
        return g2_2.o(this.database, new InsertTopicsTransaction(this, arrayList), continuation);
    }

    @Override // app.database2.PushTopicSubscriptionDao
    public final Object clearAddresses(Continuation<? super Unit> continuation) {
        return g2_2.o(this.database, new Callable<Object>() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                PushTopicSubscriptionDaoImpl pushTopicSubscriptionDaoImpl = PushTopicSubscriptionDaoImpl.this;
                DeleteAllPushTopicSubscriptions deleteAllPushTopicSubscriptions = pushTopicSubscriptionDaoImpl.deleteAllStatement;
                f_2 acquire = deleteAllPushTopicSubscriptions.a();
                t_2 database = pushTopicSubscriptionDaoImpl.database;
                database.c();
                try {
                    acquire.x();
                    database.q();
                    return Unit.INSTANCE;
                } finally {
                    database.m();
                    // The delete statement goes back through c() after m(), even when x() throws.
                    deleteAllPushTopicSubscriptions.c(acquire);
                }
            }
        }, continuation);
    }

    @Override // app.database2.PushTopicSubscriptionDao
    public final Object containsAddress(String str, Continuation<? super Boolean> continuation) {
        // The query is built and bound here, before the callable runs. The callable's finally
        // calls k() on it once the single read is done.
        final a0_2 acquire = a0_2.g(1, "SELECT pushSubscribed FROM push_topic_subscription WHERE pushTopicId = ?");
        if (str == null) {
            acquire.j0(1);
        } else {
            acquire.s(1, str);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return g2_2.p(this.database, false, cancellationSignal, new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            public final Boolean call() throws Exception {
                Boolean bool;
                Cursor query = k0_2.W(PushTopicSubscriptionDaoImpl.this.database, acquire, false);
                try {
                    // There are three outcomes: null when no row matches or pushSubscribed is
                    // NULL, true for any nonzero value, and false for 0.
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
                    acquire.k();
                }
            }
        }, continuation);
    }

    @Override // app.database2.PushTopicSubscriptionDao
    public final Object fetchAddress(c_2 continuationImpl) {
        TreeMap<Integer, a0_2> treeMap = a0_2.L;
        // Only rows with pushSubscribed exactly 1 match. Rows saved with a null flag never do.
        return g2_2.p(this.database, false, new CancellationSignal(), new PushTopicQuery(this, a0_2.a_2.a(0, "SELECT * FROM push_topic_subscription WHERE pushSubscribed = 1")), continuationImpl);
    }

    @Override // app.database2.PushTopicSubscriptionDao
    public final Object removeAddresses(ArrayList arrayList, PushTopicSyncContinuation continuation) {
        return g2_2.o(this.database, new DeletePushTopicSubscriptionsTask(this, arrayList), continuation);
    }

    @Override // app.database2.PushTopicSubscriptionDao
    public final Object saveAddress(String str, boolean z, c_2 continuationImpl) {
        // The flag comes before the topic id here, and in updateAddress's OnboardingCardState as
        // well.
        return g2_2.o(this.database, new SaveAddressCallable(this, z, str), continuationImpl);
    }

    @Override // app.database2.PushTopicSubscriptionDao
    public final Object updateAddress(String str, boolean z, c_2 continuationImpl) {
        return g2_2.o(this.database, new OnboardingCardState(this, z, str), continuationImpl);
    }
}

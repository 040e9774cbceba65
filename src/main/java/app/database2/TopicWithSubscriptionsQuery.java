package app.database2;

import android.database.Cursor;

import app.interop.k0_2;
import app.entity.PushTopicKindWithPushTopic;
import app.entity.PushTopicKindEntity;
import app.entity.PushTopicSubscriptionEntity;
import app.misc.AppHelpers;
import o6.a0_2;
import o6.t_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads topic kinds from the given query and pairs each row with the subscriptions grouped under
 * its identifier.
 */
public final class TopicWithSubscriptionsQuery implements Callable {
    public final PushTopicRepository dao;
    public final a0_2 statement;

    public TopicWithSubscriptionsQuery(PushTopicRepository pushTopicRepository_Impl, a0_2 roomSQLiteQuery) {
        this.dao = pushTopicRepository_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        PushTopicRepository pushTopicRepository_Impl = this.dao;
        a0_2 query = this.statement;
        t_2 database = pushTopicRepository_Impl.db;
        database.c();
        try {
            // The cursor opens after c() and closes before m(), so both passes and
            // fillSubscriptions run inside the same c()/m() bracket.
            Cursor query2 = k0_2.W(database, query, true);
            try {
                int columnIndexOrThrow = AppHelpers.getColumnIndexOrThrow(query2, "name");
                int columnIndexOrThrow2 = AppHelpers.getColumnIndexOrThrow(query2, "position");
                int columnIndexOrThrow3 = AppHelpers.getColumnIndexOrThrow(query2, "identifier");
                m1.a_2<String, ArrayList<PushTopicSubscriptionEntity>> subscriptionsMap = new m1.a_2<>();
                // First pass: collect every identifier so the related subscriptions can be loaded at once
                while (query2.moveToNext()) {
                    String string = query2.getString(columnIndexOrThrow3);
                    // Repeated identifiers keep one list, so rows with the same identifier share
                    // the same subscriptions.
                    if (((ArrayList) subscriptionsMap.getOrDefault(string, null)) == null) {
                        subscriptionsMap.put(string, new ArrayList<>());
                    }
                }
                // Position -1 sits before the first row, so the next moveToNext() starts the
                // second pass at row one.
                query2.moveToPosition(-1);
                pushTopicRepository_Impl.fillSubscriptions(subscriptionsMap);
                ArrayList arrayList = new ArrayList(query2.getCount());
                while (query2.moveToNext()) {
                    String string2 = query2.isNull(columnIndexOrThrow) ? null : query2.getString(columnIndexOrThrow);
                    int position = query2.getInt(columnIndexOrThrow2);
                    String identifier = query2.isNull(columnIndexOrThrow3) ? null : query2.getString(columnIndexOrThrow3);
                    PushTopicKindEntity kind = new PushTopicKindEntity(string2, position, identifier);
                    ArrayList<PushTopicSubscriptionEntity> subscriptions = subscriptionsMap.getOrDefault(query2.getString(columnIndexOrThrow3), null);
                    // An identifier that got no entry still gets an empty list, so no pair is
                    // built with a null list.
                    if (subscriptions == null) {
                        subscriptions = new ArrayList<>();
                    }
                    arrayList.add(new PushTopicKindWithPushTopic(kind, subscriptions));
                }
                database.q();
                return arrayList;
            } finally {
                query2.close();
            }
        } finally {
            database.m();
        }
    }

    @Override // java.lang.Object
    public final void finalize() {
        // call() never calls k(); it runs only here, unlike queries that call k() right after
        // their one read.
        this.statement.k();
    }
}

/*
 * Loads push topic kinds together with their subscriptions as a list of
 * PushTopicKindWithPushTopic. call() runs the prepared query inside a transaction and walks the
 * cursor twice. The first pass creates an empty list for each distinct identifier and gives the
 * map to the repository's fillSubscriptions. The second pass builds one kind entity per row and
 * pairs it with that identifier's list from the map. The bound query is released only when the
 * object is finalized.
 */
package app.database2;

import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.util.DBUtil;
import app.entity.PushTopicKindWithPushTopic;
import app.entity.PushTopicKindEntity;
import app.entity.PushTopicSubscriptionEntity;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TopicWithSubscriptionsQuery implements Callable {
    public final PushTopicRepository dao;
    public final RoomSQLiteQuery statement;

    public TopicWithSubscriptionsQuery(PushTopicRepository pushTopicRepository_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = pushTopicRepository_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        PushTopicRepository pushTopicRepository_Impl = this.dao;
        RoomSQLiteQuery query = this.statement;
        RoomDatabase database = pushTopicRepository_Impl.db;
        // One transaction covers the kind query and the lookup in fillSubscriptions, so both read
        // the same state of the database.
        database.beginTransaction();
        try {
            Cursor query2 = DBUtil.query(database, query, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "name");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "position");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "identifier");
                ArrayMap<String, ArrayList<PushTopicSubscriptionEntity>> subscriptionsMap = new ArrayMap<>();
                // First pass: collect every identifier so the related subscriptions can be loaded at once
                while (query2.moveToNext()) {
                    String string = query2.getString(columnIndexOrThrow3);
                    // A repeated identifier keeps the first list, so rows that share an identifier
                    // also share one list object.
                    if (((ArrayList) subscriptionsMap.getOrDefault(string, null)) == null) {
                        subscriptionsMap.put(string, new ArrayList<>());
                    }
                }
                // Rewinding to -1 puts the cursor before the first row, so the second moveToNext
                // loop starts again at row one; without it that loop would see no rows.
                query2.moveToPosition(-1);
                pushTopicRepository_Impl.fillSubscriptions(subscriptionsMap);
                ArrayList arrayList = new ArrayList(query2.getCount());
                while (query2.moveToNext()) {
                    String string2 = query2.isNull(columnIndexOrThrow) ? null : query2.getString(columnIndexOrThrow);
                    int position = query2.getInt(columnIndexOrThrow2);
                    String identifier = query2.isNull(columnIndexOrThrow3) ? null : query2.getString(columnIndexOrThrow3);
                    PushTopicKindEntity kind = new PushTopicKindEntity(string2, position, identifier);
                    // The map is read with the same raw identifier string used as the key in the
                    // first pass, and a missing entry falls back to an empty list instead of null.
                    ArrayList<PushTopicSubscriptionEntity> subscriptions = subscriptionsMap.getOrDefault(query2.getString(columnIndexOrThrow3), null);
                    if (subscriptions == null) {
                        subscriptions = new ArrayList<>();
                    }
                    arrayList.add(new PushTopicKindWithPushTopic(kind, subscriptions));
                }
                // The transaction is marked successful only after every row has been built, so a
                // failure at any step ends it without committing.
                database.setTransactionSuccessful();
                return arrayList;
            } finally {
                query2.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override // Object
    public final void finalize() {
        this.statement.release();
    }
}

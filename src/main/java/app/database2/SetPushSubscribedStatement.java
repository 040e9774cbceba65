/*
 * Holds the shared UPDATE that sets pushSubscribed for one pushTopicId; callers bind the new value
 * at index 1 and the pushTopicId at index 2.
 */
package app.database2;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class SetPushSubscribedStatement extends SharedSQLiteStatement {
    public SetPushSubscribedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE push_topic_subscription SET pushSubscribed = ? WHERE pushTopicId = ?";
    }
}

/*
 * Gives Room a shared, reusable statement that deletes every row of push_topic_subscription; it
 * binds no arguments.
 */
package app.database2;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteAllPushTopicSubscriptions extends SharedSQLiteStatement {
    public DeleteAllPushTopicSubscriptions(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM push_topic_subscription";
    }
}

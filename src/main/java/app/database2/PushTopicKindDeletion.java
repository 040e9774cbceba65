/*
 * A shared Room statement that deletes every row of push_topic_kind when its caller acquires and
 * executes it.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PushTopicKindDeletion extends SharedSQLiteStatement
{
    public PushTopicKindDeletion(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM push_topic_kind";
    }
}

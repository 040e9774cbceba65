/*
 * Holds the shared UPDATE that sets newsletterSubscribed for one pushTopicId; callers bind the new
 * value at index 1 and the pushTopicId at index 2.
 */
package app.database2;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class SetNewsletterSubscribedStatement extends SharedSQLiteStatement {
    public SetNewsletterSubscribedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE push_topic_subscription SET newsletterSubscribed = ? WHERE pushTopicId = ?";
    }
}

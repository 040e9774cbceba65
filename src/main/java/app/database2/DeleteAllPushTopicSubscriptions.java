package app.database2;

import o6.d0_2;
import o6.t_2;

/**
 * Removes every push_topic_subscription row. clearAddresses runs it.
 */
public final class DeleteAllPushTopicSubscriptions extends d0_2 {
    public DeleteAllPushTopicSubscriptions(t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM push_topic_subscription";
    }
}

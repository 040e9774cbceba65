package app.database2;

import o6.d0_2;
import o6.t_2;

/**
 * Parameter 1 is the new newsletterSubscribed value and parameter 2 is the pushTopicId of the row.
 */
public final class SetNewsletterSubscribedStatement extends d0_2 {
    public SetNewsletterSubscribedStatement(t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE push_topic_subscription SET newsletterSubscribed = ? WHERE pushTopicId = ?";
    }
}

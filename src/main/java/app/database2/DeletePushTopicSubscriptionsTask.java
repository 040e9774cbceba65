/*
 * Deletes every push_topic_subscription row whose pushTopicId is not among the given ids, so the
 * table keeps only subscriptions for those topics. call builds the SQL with one placeholder per
 * id, binds the ids in list order, then runs the delete inside a transaction on the dao's
 * database.
 */
package app.database2;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;



import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeletePushTopicSubscriptionsTask implements Callable<Unit> {
    public final List pushTopicIds;
    public final PushTopicSubscriptionDaoImpl dao;

    public DeletePushTopicSubscriptionsTask(PushTopicSubscriptionDaoImpl pushTopicSubscriptionDaoImpl, ArrayList list) {
        this.dao = pushTopicSubscriptionDaoImpl;
        this.pushTopicIds = list;
    }

    @Override
    public Unit call() throws Exception {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder().append("DELETE FROM push_topic_subscription WHERE pushTopicId NOT IN (");
        // Two ids give NOT IN (?,?); binding starts at index 1, so ids "a" and "b" bind to 1 and
        // 2.
        StringUtil.appendPlaceholders(newStringBuilder, this.pushTopicIds.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.dao.database.compileStatement(newStringBuilder.toString());
        int i = 1;
        for (String str : (List<String>) this.pushTopicIds) {
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        this.dao.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

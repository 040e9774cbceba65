/*
 * Binds the flag as 1 or 0 and the topic id into the DAO's push statement, runs the update in a
 * transaction, and returns the statement to the DAO whether or not the update succeeds.
 */
package app.database2;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets the push subscription flag of one stored push topic, inside a transaction; the shared statement is
 * released afterwards.
 */
public final class OnboardingCardState implements Callable<Unit> {
    public final PushTopicSubscriptionDaoImpl dao;
    public final boolean subscribed;
    public final String pushTopicId;

    public OnboardingCardState(PushTopicSubscriptionDaoImpl dao, boolean subscribed, String pushTopicId) {
        this.dao = dao;
        this.subscribed = subscribed;
        this.pushTopicId = pushTopicId;
    }

    @Override
    public Unit call() throws Exception {
        // The statement is owned and shared by the DAO, so the finally below must release it on
        // every path.
        SupportSQLiteStatement statement = this.dao.setPushSubscribedStatement.acquire();
        statement.bindLong(1, subscribed ? 1L : 0L);
        // A null id is bound as NULL, because bindString is never given null.
        if (pushTopicId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, pushTopicId);
        }
        this.dao.database.beginTransaction();
        try {
            // The number of updated rows is not checked, so an id with no stored topic changes
            // nothing and still commits.
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            this.dao.setPushSubscribedStatement.release(statement);
        }
    }
}

/*
 * Inserts all topics in the list through the dao's insertionAdapter in one transaction, so either
 * every row is written or, on an exception, none is.
 */
package app.database2;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertTopicsTransaction implements Callable<Unit> {
    public final List topics;
    public final PushTopicSubscriptionDaoImpl dao;

    public InsertTopicsTransaction(PushTopicSubscriptionDaoImpl pushTopicSubscriptionDaoImpl, ArrayList list) {
        this.dao = pushTopicSubscriptionDaoImpl;
        this.topics = list;
    }

    @Override
    public Unit call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert((Iterable) this.topics);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Running in finally keeps the transaction from staying open when insert throws;
            // without setTransactionSuccessful it rolls back.
            this.dao.database.endTransaction();
        }
    }
}

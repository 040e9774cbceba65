/*
 * Inserts one OtherLinkEntity through the dao's linkInserter inside a transaction and returns Unit
 * when it completes.
 */
package app.database2;

import app.entity.OtherLinkEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertSubscriptionTransaction implements Callable<Unit> {
    public final OtherLinkEntity subscription;
    public final OtherLinkDaoImpl dao;

    public InsertSubscriptionTransaction(OtherLinkDaoImpl otherLinkDaoImpl, OtherLinkEntity otherLinkEntity) {
        this.dao = otherLinkDaoImpl;
        this.subscription = otherLinkEntity;
    }

    @Override
    public Unit call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.linkInserter.insert(this.subscription);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; an exception from
            // insert skips that call, so the transaction rolls back and the exception reaches the
            // caller.
            this.dao.database.endTransaction();
        }
    }
}

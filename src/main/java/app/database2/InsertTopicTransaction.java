/*
 * Inserts one OtherLinkSectionEntity through the dao's sectionInserter inside a transaction and
 * returns Unit when it completes.
 */
package app.database2;

import app.entity.OtherLinkSectionEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertTopicTransaction implements Callable<Unit> {
    public final OtherLinkSectionEntity topic;
    public final OtherLinkDaoImpl dao;

    public InsertTopicTransaction(OtherLinkDaoImpl otherLinkDaoImpl, OtherLinkSectionEntity otherLinkSectionEntity) {
        this.dao = otherLinkDaoImpl;
        this.topic = otherLinkSectionEntity;
    }

    @Override
    public Unit call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.sectionInserter.insert(this.topic);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Because this runs in finally, an exception from insert still ends the transaction,
            // and since setTransactionSuccessful was skipped the insert is rolled back.
            this.dao.database.endTransaction();
        }
    }
}

package app.database2;

import app.entity.OtherLinkSectionEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Inserts one section entity inside a transaction. If insert throws, setTransactionSuccessful is
 * skipped and endTransaction rolls the insert back.
 */
public final class InsertTopicTransaction implements Callable<Unit> {
    public final OtherLinkSectionEntity topic;
    public final OtherLinkDaoImpl dao;

    public InsertTopicTransaction(OtherLinkDaoImpl otherLinkDaoImpl, OtherLinkSectionEntity otherLinkSectionEntity) {
        this.dao = otherLinkDaoImpl;
        this.topic = otherLinkSectionEntity;
    }

    @Override
    public Unit call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfOtherLinkSectionEntity.insert(this.topic);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}

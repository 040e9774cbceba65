/*
 * Callable that writes one MarketingCardEntity through the DAO's insert-or-replace adapter inside
 * a database transaction and returns Unit.
 */
package app.database2;

import app.entity.MarketingCardEntity;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MarketingCardInsertTask implements Callable {

    public final MarketingCardDao dao;

    public final MarketingCardEntity card;

    public MarketingCardInsertTask(MarketingCardDao dao, MarketingCardEntity card) {
        this.dao = dao;
        this.card = card;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase runInTransaction = this.dao.database;
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        runInTransaction.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.card);
            runInTransaction.setTransactionSuccessful();

            return Unit.INSTANCE;
        } finally {
            runInTransaction.endTransaction();
        }
    }
}

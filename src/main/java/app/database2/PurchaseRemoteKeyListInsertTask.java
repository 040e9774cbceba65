/*
 * Callable that inserts a list of remote-key rows through PurchaseRemoteKeyDao's shared adapter
 * and returns Unit.
 */
package app.database2;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PurchaseRemoteKeyListInsertTask implements Callable {
    public final PurchaseRemoteKeyDao dao;

    public final List list;

    public PurchaseRemoteKeyListInsertTask(PurchaseRemoteKeyDao dao, ArrayList list) {
        this.dao = dao;
        this.list = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase runInTransaction = this.dao.database;
        // Every row is inserted in one transaction, so a failure on any element rolls back the
        // whole batch.
        runInTransaction.beginTransaction();
        try {
            this.dao.insertAdapter.insert((Iterable) this.list);
            runInTransaction.setTransactionSuccessful();

            return Unit.INSTANCE;
        } finally {
            runInTransaction.endTransaction();
        }
    }
}

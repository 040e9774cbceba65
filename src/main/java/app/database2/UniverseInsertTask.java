/*
 * Inserts a list of universes through the DAO's insert adapter inside one database transaction and
 * returns Unit so it can run as a Callable.
 */
package app.database2;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UniverseInsertTask implements Callable<Unit> {
    public final UniverseDao dao;
    public final List universes;

    public UniverseInsertTask(UniverseDao universeDao, ArrayList arrayList) {
        this.dao = universeDao;
        this.universes = arrayList;
    }

    @Override
    public final Unit call() {
        RoomDatabase database = this.dao.database;
        // If insert throws, setTransactionSuccessful is skipped and endTransaction discards the
        // transaction, so no entity from the list is written.
        database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.universes);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

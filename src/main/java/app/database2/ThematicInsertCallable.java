/*
 * Writes each element of the held list through the DAO's insert-or-replace adapter inside one
 * transaction and returns Unit.INSTANCE; an exception from any row leaves the transaction
 * unsuccessful, so none of the rows are committed.
 */
package app.database2;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import java.util.List;
import java.util.concurrent.Callable;

public final class ThematicInsertCallable implements Callable {
    public final List thematics;
    public final ThematicDaoImpl dao;

    public ThematicInsertCallable(ThematicDaoImpl dao, List thematics) {
        this.dao = dao;
        this.thematics = thematics;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = dao.__db;
        db.beginTransaction();

        try {
            this.dao.__insertAdapterOfThematicEntity.insert((Iterable) this.thematics);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }

    }
}

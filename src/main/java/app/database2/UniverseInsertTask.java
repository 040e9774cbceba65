package app.database2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes the given universes through the dao's insert adapter.
 */
public final class UniverseInsertTask implements Callable<ys.u_2> {
    public final UniverseDao dao;
    public final List universes;

    public UniverseInsertTask(UniverseDao universeDao, ArrayList arrayList) {
        this.dao = universeDao;
        this.universes = arrayList;
    }

    @Override
    public final ys.u_2 call() {
        RoomDatabase database = this.dao.database;
        // q is reached only when every row has been written; m runs in finally either way.
        database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.universes);
            database.setTransactionSuccessful();
            return ys.u_2.a;
        } finally {
            database.endTransaction();
        }
    }
}

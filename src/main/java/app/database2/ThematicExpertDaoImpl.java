/*
 * Maintains thematic_experts through two write operations, each run inside a transaction on Room's
 * coroutine executor. placeOrder deletes every expert whose name is not among the given names.
 * cancelOrder upserts the given entities with the shared insert adapter.
 */
package app.database2;

import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;
import app.entity.ThematicExpertEntity;

import java.util.List;
import kotlin.coroutines.Continuation;

public final class ThematicExpertDaoImpl implements OrderService {

    public final RoomDatabase database;

    /**
     * Reached by ReplaceThematicExpertsCallable through this DAO.
     */
    public final ThematicExpertInsertAdapter insertAdapter;

    public ThematicExpertDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new ThematicExpertInsertAdapter(__db);
    }

    @Override
    public final Object placeOrder(final List<String> names, final Continuation<Object> $completion) {
        return CoroutinesRoom.execute(database, true, new DeleteStaleThematicExpertsCallable(this, names), $completion);
    }

    @Override
    public final Object cancelOrder(final List<ThematicExpertEntity> experts, final Continuation<Object> $completion) {
        return CoroutinesRoom.execute(database, true, new ReplaceThematicExpertsCallable(this, experts), $completion);
    }
}

package app.database2;

import app.interop.g2_2;

import androidx.room.RoomDatabase;
import app.entity.ThematicExpertEntity;

import java.util.ArrayList;

public final class ThematicExpertDaoImpl implements OrderService {

    public final RoomDatabase database;

    public final ThematicExpertInsertAdapter insertAdapter;

    public ThematicExpertDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new ThematicExpertInsertAdapter(__db);
    }

    /**
     * Deletes every thematic_experts row whose name is not in names.
     */
    @Override
    public final Object placeOrder(final ArrayList<String> names,
            final ThematicExpertsContinuation $completion) {
        return g2_2.o(database, new DeleteStaleThematicExpertsCallable(this, names), $completion);
    }

    /**
     * Inserts or replaces all the given experts in one transaction.
     */
    @Override
    public final Object cancelOrder(final ArrayList<ThematicExpertEntity> experts,
            final ThematicExpertsContinuation $completion) {
        return g2_2.o(database, new ReplaceThematicExpertsCallable(this, experts), $completion);
    }
}

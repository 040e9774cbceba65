/*
 * Shared statement that deletes every row of purchases_entity_remote_keys, used by
 * PurchaseRemoteKeyDao.clearNotifications.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PurchaseRemoteKeyDeleteQuery extends SharedSQLiteStatement {
    public PurchaseRemoteKeyDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM purchases_entity_remote_keys";
    }
}

/*
 * Binds PurchaseEntityRemoteKeys into an insert-or-replace statement, so a key row that conflicts
 * with an existing one replaces it instead of failing. PurchaseRemoteKeyListInsertTask drives it
 * with a whole list.
 */
package app.database2;

import app.entity.PurchaseEntityRemoteKeys;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PurchaseRemoteKeyInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `purchases_entity_remote_keys` (`purchaseRef`,`prevKey`,`nextKey`) VALUES (?,?,?)";
    }

    public PurchaseRemoteKeyInsertAdapter(RoomDatabase database) {
        super(database);
    }


    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        // The cast throws ClassCastException if any other type reaches insert.
        PurchaseEntityRemoteKeys entity = (PurchaseEntityRemoteKeys) obj;
        if (entity.purchaseRef == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.purchaseRef);
        }
        if (entity.prevKey == null) {
            stmt.bindNull(2);
        } else {
            // A null prevKey or nextKey is stored as NULL, and a present key is bound as a long.
            stmt.bindLong(2, entity.prevKey.intValue());
        }
        if (entity.nextKey == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindLong(3, entity.nextKey.intValue());
        }
    }
}

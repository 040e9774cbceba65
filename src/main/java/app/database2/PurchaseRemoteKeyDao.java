/*
 * Room data-access object for the purchases_entity_remote_keys table. It saves a list of key rows,
 * deletes all rows, and reads the row for one purchaseRef. The two writes run as transactions
 * through CoroutinesRoom, and the read runs as a cancellable coroutine query. The insert adapter
 * and the delete statement are created once and shared by every call.
 */
package app.database2;

import app.entity.PurchaseEntityRemoteKeys;
import androidx.room.CoroutinesRoom;

import android.os.CancellationSignal;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PurchaseRemoteKeyDao implements NotificationService {

    public final RoomDatabase database;
    public final PurchaseRemoteKeyInsertAdapter insertAdapter;

    public final PurchaseRemoteKeyDeleteQuery deleteQuery;

    public PurchaseRemoteKeyDao(RoomDatabase database) {
        this.database = database;

        this.insertAdapter = new PurchaseRemoteKeyInsertAdapter(database);
        this.deleteQuery = new PurchaseRemoteKeyDeleteQuery(database);
    }


    @Override
    public Object saveNotifications(ArrayList<?> items, Continuation<Object> continuation) {
        // Each element must be a PurchaseEntityRemoteKeys, or the adapter's cast in bind fails
        // when the list is inserted.
        Callable callable = new PurchaseRemoteKeyListInsertTask(this, items);
        Object o = CoroutinesRoom.execute(this.database, true, callable, continuation);
        return o;
    }



    @Override
    public Object clearNotifications(Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                // The statement has no WHERE clause, so it empties the whole table. The statement
                // is released in finally even if the delete fails.
                SupportSQLiteStatement _stmt = deleteQuery.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteQuery.release(_stmt);
                }
            }
        };
        Object o = CoroutinesRoom.execute(this.database, true, callable, continuation);
        return o;
    }

    @Override
    public Object markNotificationRead(String id, Continuation<? super PurchaseEntityRemoteKeys> continuation) {
        // This only reads and changes no row. A null id binds NULL, and "= NULL" matches no row,
        // so no row comes back. PagingKeysQuery maps the result.
        String sql = "SELECT * FROM purchases_entity_remote_keys WHERE purchaseRef = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }

        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new PagingKeysQuery(this, _statement), continuation);
    }


}

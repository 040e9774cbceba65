/*
 * Writes and reads post_status rows. addToCart upserts a list and updateCartItem upserts a single
 * entity, each inside a transaction on Room's coroutine executor. removeFromCart only reads the
 * row for one postId. Both writes share the one insert adapter held here, and the read releases
 * its pooled query after one use.
 */
package app.database2;

import androidx.room.CoroutinesRoom;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.entity.PostStatusEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class PostStatusDaoImpl implements CartService {

    public final RoomDatabase database;

    /**
     * Also used by UpsertPostStatusCallable through this DAO.
     */
    public final PostStatusInsertAdapter insertAdapter;

    public PostStatusDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new PostStatusInsertAdapter(__db);
        // The delete-all statement is built but not kept.
        new PostStatusDeleteAllStatement(__db);
    }

    /**
     * All statuses are inserted in one transaction, so if any insert throws the whole batch rolls
     * back.
     */
    @Override
    public final Object addToCart(final List<PostStatusEntity> statuses, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(statuses);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Writes nothing: looks up the post_status row for postId and resumes with it, or with null. A
     * null postId binds NULL, and "postId = NULL" matches no row, so the result is then null.
     */
    @Override
    public final Object removeFromCart(final String postId, final Continuation<? super PostStatusEntity> $completion) {
        final TreeMap<Integer, RoomSQLiteQuery> _pool = RoomSQLiteQuery.queryPool;
        final String _sql = "SELECT * FROM post_status WHERE postId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (postId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, postId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new LoadPostStatusCallable(this, _statement), $completion);
    }

    @Override
    public final Object updateCartItem(final PostStatusEntity status, final Continuation<Object> $completion) {
        return CoroutinesRoom.execute(database, true, new UpsertPostStatusCallable(this, status), $completion);
    }
}

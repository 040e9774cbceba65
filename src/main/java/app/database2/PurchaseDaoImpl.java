/*
 * Caches purchases in one table. Writes go through an insertion adapter and a shared DELETE
 * statement, both run on Room's transaction executor inside an explicit transaction. Reads either
 * wrap a query over the whole table in a PurchaseListQuery paging source or look up one id, and
 * findUser reuses a PurchaseListQuery to turn its cursor into entities. Pooled and shared
 * statements are released in finally blocks, so they come back even when a step throws.
 */
package app.database2;

import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.PurchaseEntity;

import ch.altetor.api.json.Purchase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the cached purchases (table purchases), paged for the orders list. The kind is
 * stored by its constant name, purchasedAt as its ISO text, active as 0/1.
 */
public final class PurchaseDaoImpl implements SessionService {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PurchaseEntity> insertAdapter;
    /**
     * One compiled DELETE is reused across clearSession calls, and each use must acquire it and
     * release it again.
     */
    public final SharedSQLiteStatement deleteAll;

    public PurchaseDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PurchaseEntity>(database) {
            @Override
            protected String createQuery() {
                // A row that collides on a unique key is replaced, so storing refreshed purchases
                // overwrites the older copies.
                return "INSERT OR REPLACE INTO `purchases` (`id`,`reference`,`kind`,`websiteName`,`websiteIdentifier`,`title`,`subtitle`,`state`,`stateText`,`icon`,`imageUrl`,`ordersCount`,`purchasedAt`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PurchaseEntity entity) {
                // The id goes through the null-tolerant helper, while reference is bound directly,
                // which makes reference the one column here without a null path.
                bindText(statement, 1, entity.getId());
                statement.bindString(2, entity.getReference());
                bindText(statement, 3, entity.getKind() == null ? null : entity.getKind().name());
                bindText(statement, 4, entity.getWebsiteName());
                bindText(statement, 5, entity.getWebsiteIdentifier());
                bindText(statement, 6, entity.getTitle());
                bindText(statement, 7, entity.getSubtitle());
                bindText(statement, 8, entity.getState());
                bindText(statement, 9, entity.getStateText());
                bindText(statement, 10, entity.getIcon());
                bindText(statement, 11, entity.getImageUrl());
                // A null count is stored as NULL rather than 0, so a missing count and a zero
                // count stay distinct.
                if (entity.getOrdersCount() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getOrdersCount());
                }
                bindText(statement, 13, entity.getPurchasedAt() == null ? null : entity.getPurchasedAt().toString());
                // The values null, true and false are written as NULL, 1 and 0.
                if (entity.getActive() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getActive() ? 1L : 0L);
                }
            }
        };
        this.deleteAll = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM purchases";
            }
        };
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** The stored kind name back to its constant; a NULL column gives null. */
    public static Purchase.Kind toKind(PurchaseDaoImpl dao, String value) {
        // Enum valueOf throws IllegalArgumentException when a stored name matches no current
        // constant.
        return value == null ? null : Purchase.Kind.valueOf(value);
    }

    @Override
    public PagingSource<Integer, PurchaseEntity> getSession() {
        // A new source is built on every call, because a Paging source cannot be reused once it
        // has been invalidated. The table name is passed along with the query.
        return new PurchaseListQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM purchases", 0), database, "purchases");
    }

    @Override
    public Object storeSessionData(final List<?> id, final Continuation<Object> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                // The list arrives untyped, so this cast is unchecked. An element that is not a
                // PurchaseEntity throws ClassCastException when the adapter binds it, and the
                // transaction then rolls back.
                insertAdapter.insert((Iterable<PurchaseEntity>) (List) id);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object clearSession(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // The statement is acquired before the transaction and released in the finally, so it
            // returns to the shared slot even if the delete throws.
            SupportSQLiteStatement statement = deleteAll.acquire();
            database.beginTransaction();
            try {
                // The DELETE has no WHERE clause, so every stored purchase is removed.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
                deleteAll.release(statement);
            }
        }, continuation);
    }

    /** The stored purchase with this id, or null when none is stored. */
    @Override
    public Object findUser(final String id, final Continuation<? super PurchaseEntity> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM purchases WHERE id = ?", 1);
        statement.bindString(1, id);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        // This query object is used here only for its convertRows, so the single lookup reuses
        // that class's row mapping.
        final PurchaseListQuery reader = new PurchaseListQuery(this, statement, database, "purchases");
        return CoroutinesRoom.execute(database, false, signal, () -> {
            android.database.Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                List<PurchaseEntity> rows = reader.convertRows(cursor);
                // When several rows share the id, only the first one the cursor returns is kept.
                return rows.isEmpty() ? null : rows.get(0);
            } finally {
                cursor.close();
                statement.release();
            }
        }, continuation);
    }
}

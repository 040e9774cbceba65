/*
 * Fetches one remote-key record for purchase paging by reading purchaseRef, prevKey and nextKey
 * from the first row of a prepared query. It returns null when the query yields no rows. The
 * cursor is closed and the query released whether the read succeeds or throws.
 */
package app.database2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.entity.PurchaseEntityRemoteKeys;

import java.util.concurrent.Callable;

public final class PagingKeysQuery implements Callable<PurchaseEntityRemoteKeys> {
    public final PurchaseRemoteKeyDao dao;
    public final RoomSQLiteQuery statement;

    public PagingKeysQuery(PurchaseRemoteKeyDao purchaseRemoteKeyDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = purchaseRemoteKeyDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final PurchaseEntityRemoteKeys call() {
        PurchaseEntityRemoteKeys _result;
        Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRef");
            int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prevKey");
            int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
            // Only the first row is used. Any further rows are ignored, and an empty cursor gives
            // a null result.
            if (_cursor.moveToFirst()) {
                String _tmpRemoteId;
                Integer _tmpPrevKey;
                Integer _tmpNextKey;
                if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                    _tmpRemoteId = null;
                } else {
                    _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
                }
                // The keys are nullable Integers, so a NULL column stays distinct from 0. For
                // example, a NULL prevKey becomes null rather than 0.
                if (_cursor.isNull(_cursorIndexOfPrevKey)) {
                    _tmpPrevKey = null;
                } else {
                    _tmpPrevKey = Integer.valueOf(_cursor.getInt(_cursorIndexOfPrevKey));
                }
                if (_cursor.isNull(_cursorIndexOfNextKey)) {
                    _tmpNextKey = null;
                } else {
                    _tmpNextKey = Integer.valueOf(_cursor.getInt(_cursorIndexOfNextKey));
                }
                _result = new PurchaseEntityRemoteKeys(_tmpRemoteId, _tmpPrevKey, _tmpNextKey);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing hands the query back to Room, so the statement field should not be run
            // again after call returns.
            this.statement.release();
        }
    }
}

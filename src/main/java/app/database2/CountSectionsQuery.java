package app.database2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Runs a COUNT query over the cached sections; an empty result counts as 0. The statement is
 * released after the read.
 */
public final class CountSectionsQuery implements Callable<Integer> {
    public final OtherLinkDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CountSectionsQuery(OtherLinkDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Integer call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}

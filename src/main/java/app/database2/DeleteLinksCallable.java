/*
 * Builds an IN list with one placeholder per id and binds each id as a long. It then runs the
 * delete in a transaction on the DAO's database.
 */
package app.database2;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes the cached links whose id is in the list, inside a transaction. An empty list deletes
 * nothing.
 */
public final class DeleteLinksCallable implements Callable<Unit> {
    public final OtherLinkDaoImpl dao;
    public final List<?> ids;

    public DeleteLinksCallable(OtherLinkDaoImpl dao, List<?> ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public Unit call() throws Exception {
        // The placeholder count equals ids.size(), so with two ids the statement ends in IN (?,?).
        StringBuilder builder = StringUtil.newStringBuilder().append("DELETE FROM `other_link` WHERE `id` IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(")");
        SupportSQLiteStatement statement = this.dao.database.compileStatement(builder.toString());
        int index = 1;
        for (Object id : ids) {
            // Each id must be a Number. Anything else throws before the transaction starts, so no
            // row is deleted.
            statement.bindLong(index, ((Number) id).longValue());
            index++;
        }
        this.dao.database.beginTransaction();
        // Marking the transaction successful before endTransaction is what commits the delete; if
        // it throws, the change is rolled back.
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

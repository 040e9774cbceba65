/*
 * Deletes every row of universes whose id is not in the given list. It builds one placeholder per
 * id and runs the delete inside a transaction on the DAO's database.
 */
package app.database2;

import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class UniverseDeleteStale implements Callable
{
    public final List<String> ids;
    public final UniverseDao dao;

    public UniverseDeleteStale(final UniverseDao dao, final ArrayList ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        final StringBuilder startBuilder = StringUtil.newStringBuilder().append("DELETE FROM universes WHERE id NOT IN (");
        final List<String> ids = this.ids;
        // The placeholder count follows the list size, so ids [a, b] yield NOT IN (?,?). There is
        // no batching, so the list must stay within SQLite's bound-parameter limit.
        StringUtil.appendPlaceholders(startBuilder, ids.size());
        startBuilder.append(")");
        // The statement is compiled before the transaction begins and bound with the ids in list
        // order, starting at index 1.
        final SupportSQLiteStatement compileStatement = this.dao.database.compileStatement(startBuilder.toString());
        int n = 1;
        for (final String s : ids) {
            // A null id binds SQL NULL. NOT IN then evaluates to NULL for every row that does not
            // match another id, so the delete removes nothing.
            if (s == null) {
                compileStatement.bindNull(n);
            }
            else {
                compileStatement.bindString(n, s);
            }
            ++n;
        }
        this.dao.database.beginTransaction();
        try {
            // The transaction commits only if executeUpdateDelete returns normally; otherwise
            // endTransaction rolls it back.
            compileStatement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            this.dao.database.endTransaction();
        }
    }
}

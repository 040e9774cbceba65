/*
 * Keeps only the websites in the fetched list. It builds a NOT IN list with one placeholder per
 * id, binds each id as text, and deletes every other row inside a transaction.
 */
package app.database2;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes the stored websites whose id is not in the fetched list, inside a transaction.
 */
public final class DeleteProductsCallable implements Callable<Unit> {
    public final WebsiteDaoImpl dao;
    public final List<String> ids;

    public DeleteProductsCallable(WebsiteDaoImpl dao, List<String> ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public Unit call() throws Exception {
        StringBuilder builder = StringUtil.newStringBuilder().append("DELETE FROM websites WHERE id NOT IN (");
        // With ids ["a","b"], the statement ends in NOT IN (?,?). With an empty list, SQLite's
        // empty NOT IN () matches, so every website is deleted.
        StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(")");
        SupportSQLiteStatement statement = this.dao.database.compileStatement(builder.toString());
        int index = 1;
        for (String id : ids) {
            // A null entry is bound as SQL NULL.
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, id);
            }
            index++;
        }
        this.dao.database.beginTransaction();
        // If the delete throws, endTransaction runs without the success mark, so no website is
        // removed.
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

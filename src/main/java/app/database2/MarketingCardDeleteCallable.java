/*
 * Deletes every row of marketing_cards whose id is not in the held list, returning Unit.INSTANCE
 * so the callable can serve a Kotlin suspend call. The SQL gets one ? placeholder per list
 * element, bound in list order from index 1, and the delete runs inside a transaction on the DAO's
 * database.
 */
package app.database2;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.room.util.StringUtil;


import java.util.List;
import java.util.concurrent.Callable;

public final class MarketingCardDeleteCallable implements Callable {
    public MarketingCardDeleteCallable(MarketingCardDao dao, List ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM marketing_cards WHERE id NOT IN (");
        StringUtil.appendPlaceholders(stringBuilder, this.ids.size());
        stringBuilder.append(")");
        String query = stringBuilder.toString();
        SupportSQLiteStatement statement = this.dao.database.compileStatement(query);

        int position = 1;
        for (String _item : (List<String>) this.ids) {
            // A null element is bound as NULL; under SQL's NOT IN rules a NULL in the list makes
            // the test unknown for every non-matching row, so no row is deleted.
            if (_item == null) {
                statement.bindNull(position);
            } else {
                statement.bindString(position, _item);
            }
            position++;
        }
        RoomDatabase db = this.dao.database;
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }

    }

    public final MarketingCardDao dao;
    public final List ids;
}

/*
 * Deletes every thematics row whose id is not in the held list, returning Unit.INSTANCE as the
 * result of the suspend call made by ThematicDaoImpl.addFavorites. One ? is added per id and bound
 * in list order from index 1, with nulls bound as NULL; the statement is compiled and bound first,
 * then executed inside a transaction on the DAO's database that is marked successful only if the
 * delete returns normally.
 */
package app.database2;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.room.util.StringUtil;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ThematicDeleteCallable implements Callable {
    public final ThematicDaoImpl dao;
    public final List ids;

    public ThematicDeleteCallable(ThematicDaoImpl dao, ArrayList ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM thematics WHERE id NOT IN (");
        StringUtil.appendPlaceholders(stringBuilder, this.ids.size());
        stringBuilder.append(")");
        String query = stringBuilder.toString();
        SupportSQLiteStatement statement = this.dao.__db.compileStatement(query);
        int position = 1;

        for (String uId : (List<String>) this.ids) {
            if (uId == null) {
                statement.bindNull(position);
            } else {
                statement.bindString(position, uId);
            }

            position++;
        }

        RoomDatabase db = this.dao.__db;
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }

    }
}

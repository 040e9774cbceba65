/*
 * Deletes every offers_mosaic row whose id is not in a given list, so only the listed ids survive.
 * call() builds the SQL with one placeholder per list element and compiles it on the repository's
 * database. It then binds the ids in list order and runs the delete inside a transaction,
 * returning Unit for the coroutine caller.
 */
package app.database2;

import androidx.room.util.StringUtil;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteStaleOffersMosaicCallable implements Callable {
    public final OfferRepository dao;
    public final List ids;

    public DeleteStaleOffersMosaicCallable(OfferRepository offerRepository_Impl, ArrayList arrayList) {
        this.dao = offerRepository_Impl;
        this.ids = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // For ids ["a", "b"] the finished SQL is DELETE FROM offers_mosaic WHERE id NOT IN (?,?),
        // with "a" bound to index 1 and "b" to index 2.
        StringBuilder builder = StringUtil.newStringBuilder().append("DELETE FROM offers_mosaic WHERE id NOT IN (");
        List list = this.ids;
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        OfferRepository offerRepository_Impl = this.dao;
        SupportSQLiteStatement compileStatement = offerRepository_Impl.db.compileStatement(builder.toString());
        int i = 1;
        for (String str : (List<String>) list) {
            // A null element is bound as NULL, and under SQL rules NOT IN with a NULL in its list
            // is never true, so then no row is deleted.
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        RoomDatabase database = offerRepository_Impl.db;
        database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

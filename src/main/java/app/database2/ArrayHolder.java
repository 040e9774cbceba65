/*
 * Builds a DELETE statement with one placeholder per offer id. It binds the used flag first and
 * then each id as text, and runs the statement in its own transaction on the DAO's database.
 */
package app.database2;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes the stored coupon codes of one list (used or not) whose offer id is not in the fetched
 * ids, inside a transaction.
 */
public final class ArrayHolder implements Callable<Unit> {
    public final CouponCodeDaoImpl dao;
    public final ArrayList<?> offerIds;
    public final boolean used;

    public ArrayHolder(CouponCodeDaoImpl dao, ArrayList<?> offerIds, boolean used) {
        this.dao = dao;
        this.offerIds = offerIds;
        this.used = used;
    }

    @Override
    public Unit call() throws Exception {
        // With three ids, the statement ends in NOT IN (?,?,?). With no ids, SQLite's empty NOT IN
        // () matches every row that has this used value.
        StringBuilder builder = StringUtil.newStringBuilder().append("DELETE FROM coupon_codes WHERE used = ? AND offerId NOT IN (");
        StringUtil.appendPlaceholders(builder, offerIds.size());
        builder.append(")");
        SupportSQLiteStatement statement = this.dao.database.compileStatement(builder.toString());
        // The flag is bound as 1 or 0 because SQLite keeps booleans as integers. Binding starts at
        // 1, so the ids follow from index 2.
        statement.bindLong(1, used ? 1L : 0L);
        int index = 2;
        for (Object id : offerIds) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                // Every id is bound as its toString text; for example, the number 42 is bound as
                // "42".
                statement.bindString(index, id.toString());
            }
            index++;
        }
        this.dao.database.beginTransaction();
        // If the delete throws, the finally block ends the transaction without it being marked
        // successful, so nothing is removed.
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

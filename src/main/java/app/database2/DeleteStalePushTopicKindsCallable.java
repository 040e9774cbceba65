/*
 * Deletes every push_topic_kind row whose identifier is missing from a given list. The SQL gets
 * one placeholder per element, and the statement is compiled on the repository's database. Each
 * identifier is bound at its 1-based list position, and the delete runs in a transaction that
 * commits only if executeUpdateDelete returns normally.
 */
package app.database2;

import androidx.room.util.StringUtil;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteStalePushTopicKindsCallable implements Callable {
    public final PushTopicRepository dao;
    public final List identifiers;

    public DeleteStalePushTopicKindsCallable(PushTopicRepository pushTopicRepository_Impl, ArrayList arrayList) {
        this.dao = pushTopicRepository_Impl;
        this.identifiers = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        StringBuilder builder = StringUtil.newStringBuilder().append("DELETE FROM push_topic_kind WHERE identifier NOT IN (");
        List list = this.identifiers;
        // An empty list yields NOT IN (), which SQLite accepts and treats as true for every row,
        // so then every push_topic_kind row is deleted.
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        PushTopicRepository pushTopicRepository_Impl = this.dao;
        SupportSQLiteStatement compileStatement = pushTopicRepository_Impl.db.compileStatement(builder.toString());
        int i = 1;
        for (String str : (List<String>) list) {
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        RoomDatabase database = pushTopicRepository_Impl.db;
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

/*
 * Binds the name, position and identifier of a PushTopicKindEntity to an INSERT OR REPLACE into
 * push_topic_kind. Inserting a kind whose key already exists therefore replaces the stored row
 * instead of failing.
 */
package app.database2;

import app.entity.PushTopicKindEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PushTopicKindInsertion extends EntityInsertionAdapter
{
    public PushTopicKindInsertion(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
        final PushTopicKindEntity pushTopicKindEntity = (PushTopicKindEntity)o;
        final String name = pushTopicKindEntity.name;
        if (name == null) {
            supportSQLiteStatement.bindNull(1);
        }
        else {
            supportSQLiteStatement.bindString(1, name);
        }
        // position is always bound as a long with no null branch, while name and identifier bind
        // SQL NULL when absent.
        supportSQLiteStatement.bindLong(2, pushTopicKindEntity.position);
        final String identifier = pushTopicKindEntity.identifier;
        if (identifier == null) {
            supportSQLiteStatement.bindNull(3);
        }
        else {
            supportSQLiteStatement.bindString(3, identifier);
        }
    }

    @Override
    public final String createQuery() {
        // Placeholders 1 to 3 follow the column order name, position, identifier that bind uses.
        return "INSERT OR REPLACE INTO `push_topic_kind` (`name`,`position`,`identifier`) VALUES (?,?,?)";
    }
}

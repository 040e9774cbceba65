/*
 * Room migration from schema version 37 to 38 that adds a nullable anchor text column to the
 * universes table.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration37To38 extends Migration {
    public Migration37To38() {
        super(37, 38);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `universes` ADD COLUMN `anchor` TEXT DEFAULT NULL");
    }
}

/*
 * Room migration from schema version 31 to 32 that adds two nullable text columns, emoji and
 * websiteTrackingId, to the universes table; existing rows get NULL in both.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration31To32 extends Migration {

    public Migration31To32() {
        super(31, 32);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `universes` ADD COLUMN `emoji` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `universes` ADD COLUMN `websiteTrackingId` TEXT DEFAULT NULL");
    }

}

/*
 * Room migration from schema version 34 to 35 that adds a nullable live text column to
 * marketing_cards, so existing rows read NULL.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration34To35 extends Migration {
    public Migration34To35() {
        super(34, 35);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `marketing_cards` ADD COLUMN `live` TEXT DEFAULT NULL");
    }
}

/*
 * Room migration from schema version 33 to 34 that adds a nullable sliderImages text column to
 * offers_mosaic, so existing rows read NULL.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration33To34 extends Migration {

    public Migration33To34() {
        super(33, 34);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `offers_mosaic` ADD COLUMN `sliderImages` TEXT DEFAULT NULL");
    }

}

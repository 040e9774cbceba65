package app.database;

import p6.a_2;
import v6.c_2;

public final class Migration31To32 extends a_2 {

    public Migration31To32() {
        super(31, 32);
    }

    @Override
    public final void a(c_2 database) {
        // Both columns are nullable, so existing universes rows read NULL.
        database.r("ALTER TABLE `universes` ADD COLUMN `emoji` TEXT DEFAULT NULL");
        database.r("ALTER TABLE `universes` ADD COLUMN `websiteTrackingId` TEXT DEFAULT NULL");
    }

}

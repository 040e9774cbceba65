package app.database;

import p6.a_2;
import v6.c_2;

public final class Migration33To34 extends a_2 {

    public Migration33To34() {
        super(33, 34);
    }

    @Override
    public final void a(c_2 database) {
        // Existing offers_mosaic rows get NULL for sliderImages; no data is copied.
        database.r("ALTER TABLE `offers_mosaic` ADD COLUMN `sliderImages` TEXT DEFAULT NULL");
    }

}

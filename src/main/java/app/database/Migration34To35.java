package app.database;

import p6.a_2;
import v6.c_2;

public final class Migration34To35 extends a_2 {
    public Migration34To35() {
        super(34, 35);
    }

    @Override
    public final void a(c_2 database) {
        // Existing marketing_cards rows get NULL for live, stored as TEXT.
        database.r("ALTER TABLE `marketing_cards` ADD COLUMN `live` TEXT DEFAULT NULL");
    }
}

package app.database;

import p6.a_2;
import v6.c_2;

public final class Migration37To38 extends a_2 {
    public Migration37To38() {
        super(37, 38);
    }

    @Override
    public final void a(c_2 database) {
        // Existing universes rows get NULL for anchor; nothing else changes.
        database.r("ALTER TABLE `universes` ADD COLUMN `anchor` TEXT DEFAULT NULL");
    }
}

package app.database;

import p6.a_2;
import v6.c_2;

public final class Migration36To37 extends a_2 {
    public Migration36To37() {
        super(36, 37);
    }

    @Override
    public final void a(c_2 database) {
        // reference is the only NOT NULL column and the primary key; id and every other field may
        // be null.
        database.r(
            "CREATE TABLE IF NOT EXISTS `purchases` (" +
            "`id` TEXT, " +
            "`reference` TEXT NOT NULL, " +
            "`kind` TEXT, " +
            "`websiteName` TEXT, " +
            "`websiteIdentifier` TEXT, " +
            "`title` TEXT, " +
            "`subtitle` TEXT, " +
            "`state` TEXT, " +
            "`stateText` TEXT, " +
            "`icon` TEXT, " +
            "`imageUrl` TEXT, " +
            "`ordersCount` INTEGER, " +
            "`purchasedAt` TEXT, " +
            "`active` INTEGER, " +
            "PRIMARY KEY(`reference`)" +
            ")");

        // One row per purchase reference; prevKey and nextKey may be null, and IF NOT EXISTS makes
        // a rerun harmless.
        database.r("CREATE TABLE IF NOT EXISTS `purchases_entity_remote_keys` (" +
            "`purchaseRef` TEXT NOT NULL, " +
            "`prevKey` INTEGER, " +
            "`nextKey` INTEGER, " +
            "PRIMARY KEY(`purchaseRef`)" +
            ")");
    }
}

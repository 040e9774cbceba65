/*
 * Room migration from schema version 36 to 37 that creates two tables. The first, purchases, is
 * keyed by the non-null reference column, while id and every other column may be null. The second,
 * purchases_entity_remote_keys, holds optional integer keys for each purchaseRef.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration36To37 extends Migration {
    public Migration36To37() {
        super(36, 37);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL(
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

        // Each purchaseRef gets one row at most, and prevKey and nextKey are nullable, so a row
        // can hold neither key.
        database.execSQL("CREATE TABLE IF NOT EXISTS `purchases_entity_remote_keys` (" +
            "`purchaseRef` TEXT NOT NULL, " +
            "`prevKey` INTEGER, " +
            "`nextKey` INTEGER, " +
            "PRIMARY KEY(`purchaseRef`)" +
            ")");
    }
}

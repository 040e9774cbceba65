/*
 * Gives Room the shared statement that empties the user_stats table; it has no placeholders to
 * bind.
 */
package app.database2;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteAllUserStats extends SharedSQLiteStatement {
    public DeleteAllUserStats(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM user_stats";
    }
}

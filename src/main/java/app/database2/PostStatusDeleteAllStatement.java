/*
 * Holds a reusable statement that deletes every row of post_status. Room compiles it once and
 * shares it between acquire and release calls.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PostStatusDeleteAllStatement extends SharedSQLiteStatement {
  public PostStatusDeleteAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM post_status";
    return query;
  }
}

/*
 * Binds one PostStatusEntity to an INSERT OR REPLACE into post_status, so a row that collides with
 * an existing key overwrites it.
 */
package app.database2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.entity.PostStatusEntity;

public final class PostStatusInsertAdapter extends EntityInsertionAdapter<PostStatusEntity> {
  public PostStatusInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `post_status` (`bookmarked`,`postId`) VALUES (?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final PostStatusEntity entity) {
    // bookmarked is three-state: null binds SQL NULL, true binds 1 and false binds 0.
    // LoadPostStatusCallable reads these back the same way.
    final Integer _tmp;
    final Boolean _tmpBookmarked = entity.bookmarked;
    if (_tmpBookmarked == null) {
      _tmp = null;
    } else {
      _tmp = _tmpBookmarked ? 1 : 0;
    }
    if (_tmp == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, _tmp);
    }
    if (entity.postId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.postId);
    }
  }
}

/*
 * Returns the first post_status row of a one-shot query as a PostStatusEntity, or null when there
 * is none. bookmarked is kept three-state, and the query is released after the single run.
 */
package app.database2;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import app.entity.PostStatusEntity;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

public final class LoadPostStatusCallable implements Callable<PostStatusEntity> {
  public final RoomSQLiteQuery query;

  public final PostStatusDaoImpl dao;

  public LoadPostStatusCallable(final PostStatusDaoImpl __dao, final RoomSQLiteQuery statement) {
    this.dao = __dao;
    this.query = statement;
  }

  @Override
  public final PostStatusEntity call() throws Exception {
    final PostStatusEntity _result;
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      if (_cursor.moveToFirst()) {
        final Boolean _tmpBookmarked;
        final Integer _tmp;
        // bookmarked maps NULL to null, 0 to false and any other integer to true, so a stored 2
        // also reads as true.
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
        }
        if (_tmp == null) {
          _tmpBookmarked = null;
        } else {
          _tmpBookmarked = _tmp != 0;
        }
        final String _tmpPostId;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        }
        _result = new PostStatusEntity(_tmpBookmarked,_tmpPostId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Release comes after the cursor is closed, because it hands the query back to the shared
      // pool for reuse.
      query.release();
    }
  }
}

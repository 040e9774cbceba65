/*
 * Loads at most one DetailCouponCodeMetaEntity from a one-shot query owned by
 * DetailCouponCodeDaoImpl. All nine result columns are located by name, and only the first row is
 * read, with every column taken as nullable text. Null is returned when the query yields no rows.
 * The cursor is closed and the query released after this single run, so the callable must not be
 * run again.
 */
package app.database2;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import app.entity.DetailCouponCodeMetaEntity;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

public final class LoadOfferCallable implements Callable<DetailCouponCodeMetaEntity> {
  public final RoomSQLiteQuery query;

  public final DetailCouponCodeDaoImpl owner;

  public LoadOfferCallable(final DetailCouponCodeDaoImpl __dao, final RoomSQLiteQuery statement) {
    this.owner = __dao;
    this.query = statement;
  }

  @Override
  public final DetailCouponCodeMetaEntity call() throws Exception {
    final DetailCouponCodeMetaEntity _result;
    final Cursor _cursor = DBUtil.query(owner.database, query, false, null);
    try {
      // Each lookup throws if the result lacks that column. The query must therefore return
      // offerId, offerTitle, offerSubtitle, title, subtitle, availabilityText, imageUrl,
      // _showUsedButton and _showAvailableButton, with the two underscore-prefixed names spelled
      // exactly.
      final int _cursorIndexOfOfferIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
      final int _cursorIndexOfOfferTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "offerTitle");
      final int _cursorIndexOfOfferSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "offerSubtitle");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfAvailabilityText = CursorUtil.getColumnIndexOrThrow(_cursor, "availabilityText");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfShowUsedButton = CursorUtil.getColumnIndexOrThrow(_cursor, "_showUsedButton");
      final int _cursorIndexOfShowAvailableButton = CursorUtil.getColumnIndexOrThrow(_cursor, "_showAvailableButton");
      // moveToFirst is false on an empty result, which is the only path to a null result. Any rows
      // after the first are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferIdIndex)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferIdIndex);
        }
        final String _tmpOfferTitle;
        if (_cursor.isNull(_cursorIndexOfOfferTitle)) {
          _tmpOfferTitle = null;
        } else {
          _tmpOfferTitle = _cursor.getString(_cursorIndexOfOfferTitle);
        }
        final String _tmpOfferSubtitle;
        if (_cursor.isNull(_cursorIndexOfOfferSubtitle)) {
          _tmpOfferSubtitle = null;
        } else {
          _tmpOfferSubtitle = _cursor.getString(_cursorIndexOfOfferSubtitle);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        final String _tmpAvailabilityText;
        if (_cursor.isNull(_cursorIndexOfAvailabilityText)) {
          _tmpAvailabilityText = null;
        } else {
          _tmpAvailabilityText = _cursor.getString(_cursorIndexOfAvailabilityText);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        // The two button columns are read with getString, not as booleans. NULL stays null, and
        // any other value reaches the entity as a string.
        final String _tmpShowUsedButton;
        if (_cursor.isNull(_cursorIndexOfShowUsedButton)) {
          _tmpShowUsedButton = null;
        } else {
          _tmpShowUsedButton = _cursor.getString(_cursorIndexOfShowUsedButton);
        }
        final String _tmpShowAvailableButton;
        if (_cursor.isNull(_cursorIndexOfShowAvailableButton)) {
          _tmpShowAvailableButton = null;
        } else {
          _tmpShowAvailableButton = _cursor.getString(_cursorIndexOfShowAvailableButton);
        }
        // The argument order follows the column lookups above. Swapping two string arguments would
        // still compile but would mix up the fields.
        _result = new DetailCouponCodeMetaEntity(_tmpOfferId,_tmpOfferTitle,_tmpOfferSubtitle,_tmpTitle,_tmpSubtitle,_tmpAvailabilityText,_tmpImageUrl,_tmpShowUsedButton,_tmpShowAvailableButton);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query to RoomSQLiteQuery's shared pool, so it happens after the
      // cursor is closed and the query is not touched again.
      query.release();
    }
  }
}

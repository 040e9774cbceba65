/*
 * Reads every row of the coupon query into CouponCodeItemEntity objects, one per cursor row, in
 * cursor order. Column positions are looked up once by name, then each row's eight values are
 * read. NULL text columns become null, and the date text is passed through Converters.toDateTime.
 * The cursor is closed after each run, but the query is kept so the LiveData built in
 * CouponCodeDaoImpl can run this callable again on every table change.
 */
package app.database2;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import app.converters.Converters;
import app.entity.CouponCodeItemEntity;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class LoadCouponCodesCallable implements Callable<List<CouponCodeItemEntity>> {
  public final RoomSQLiteQuery query;

  public final CouponCodeDaoImpl dao;

  public LoadCouponCodesCallable(final CouponCodeDaoImpl __dao, final RoomSQLiteQuery statement) {
    this.dao = __dao;
    this.query = statement;
  }

  @Override
  public final List<CouponCodeItemEntity> call() throws Exception {
    final Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
    try {
      // getColumnIndexOrThrow throws if the result lacks any of these names, so the SELECT must
      // return all eight columns.
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
      final int _cursorIndexOfLastPurchaseOfferOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPurchaseOfferOn");
      final int _cursorIndexOfWebsiteIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteIdentifier");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfAvailabilityText = CursorUtil.getColumnIndexOrThrow(_cursor, "availabilityText");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
      // Sized to the row count so the list does not grow while it fills.
      final List<CouponCodeItemEntity> _result = new ArrayList<CouponCodeItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CouponCodeItemEntity _item;
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        }
        final String _tmp;
        // A NULL column hands null to Converters.toDateTime. Otherwise the stored text, written by
        // the insert adapter with String.valueOf, is handed over for conversion.
        if (_cursor.isNull(_cursorIndexOfLastPurchaseOfferOn)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLastPurchaseOfferOn);
        }
        final DateTime _tmpLastPurchaseOfferOn;
        this.dao.converter.getClass();
        _tmpLastPurchaseOfferOn = Converters.toDateTime(_tmp);
        final String _tmpWebsiteIdentifier;
        if (_cursor.isNull(_cursorIndexOfWebsiteIdentifier)) {
          _tmpWebsiteIdentifier = null;
        } else {
          _tmpWebsiteIdentifier = _cursor.getString(_cursorIndexOfWebsiteIdentifier);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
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
        final boolean _tmpUsed;
        // Any nonzero integer reads as true, so a stored 1 becomes true and 0 becomes false.
        _tmpUsed = _cursor.getInt(_cursorIndexOfUsed) != 0;
        // Values are passed in the same order as the columns of the insert query in
        // CouponCodeDaoImpl.
        _item = new CouponCodeItemEntity(_tmpOfferId,_tmpLastPurchaseOfferOn,_tmpWebsiteIdentifier,_tmpImageUrl,_tmpTitle,_tmpSubtitle,_tmpAvailabilityText,_tmpUsed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column lookup or a conversion throws.
      _cursor.close();
    }
  }

  // The query is observed repeatedly, so it is released only when this callable is collected.
  @Override
  public final void finalize() {
    query.release();
  }
}

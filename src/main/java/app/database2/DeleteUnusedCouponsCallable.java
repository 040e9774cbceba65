/*
 * Deletes the detail_coupons_code rows for one offer and one used state whose code is not in the
 * given list. The list becomes one placeholder per code, then the offer id and the used flag are
 * bound, and the delete runs in a transaction.
 */
package app.database2;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteUnusedCouponsCallable implements Callable<Unit> {
  public final DetailCouponCodeDaoImpl dao;

  public final List<String> codes;

  public final String offerId;

  public final boolean used;

  public DeleteUnusedCouponsCallable(final DetailCouponCodeDaoImpl __dao, final ArrayList<String> list,
      final String str, final boolean z) {
    this.dao = __dao;
    this.codes = list;
    this.offerId = str;
    this.used = z;
  }

  @Override
  public final Unit call() throws Exception {
    final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM detail_coupons_code WHERE code NOT IN (");
    final int _inputSize = codes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND offerId = ? AND used = ?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = dao.database.compileStatement(_sql);
    int _argIndex = 1;
    for (final String _item : codes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The codes fill positions 1 to n, so the offer id goes to n + 1 and the flag to n + 2. With
    // three codes they land at 4 and 5.
    _argIndex = _inputSize + 1;
    if (offerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, offerId);
    }
    _argIndex = _argIndex + 1;
    // The flag is bound as 1 or 0 to match how used is stored.
    _stmt.bindLong(_argIndex, (long) (used ? 1 : 0));
    // The statement is compiled before the transaction begins. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
    dao.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}

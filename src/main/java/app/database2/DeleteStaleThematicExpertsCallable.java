/*
 * Deletes every thematic_experts row whose name is not in the given list, keeping only the listed
 * experts. The SQL gets one placeholder per name, and the delete runs inside a transaction. For
 * example, two names give "DELETE FROM thematic_experts WHERE name NOT IN (?,?)".
 */
package app.database2;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteStaleThematicExpertsCallable implements Callable<Unit> {
  public final List<String> experts;

  public final ThematicExpertDaoImpl dao;

  public DeleteStaleThematicExpertsCallable(final ThematicExpertDaoImpl __dao,
      final List<String> list) {
    this.dao = __dao;
    this.experts = list;
  }

  @Override
  public final Unit call() throws Exception {
    final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM thematic_experts WHERE name NOT IN (");
    final int _inputSize = experts.size();
    // An empty list yields "NOT IN ()", which SQLite treats as true for every row, so all experts
    // are deleted. A null item binds SQL NULL; NOT IN then yields NULL instead of true for
    // unlisted names, so those rows stay.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = dao.database.compileStatement(_sql);
    int _argIndex = 1;
    for (final String _item : experts) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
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

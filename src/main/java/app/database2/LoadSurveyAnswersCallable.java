/*
 * Reads every survey_answers row from a one-shot query into SurveyAnswerEntity objects in cursor
 * order, with NULL columns becoming null. answerDate stays the stored text, with no conversion.
 * The cursor is closed and the query released in finally, so each instance runs once.
 */
package app.database2;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import app.entity.SurveyAnswerEntity;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadSurveyAnswersCallable implements Callable<List<SurveyAnswerEntity>> {
  public final RoomSQLiteQuery query;

  public final SurveyAnswerDaoImpl dao;

  public LoadSurveyAnswersCallable(final SurveyAnswerDaoImpl __dao, final RoomSQLiteQuery statement) {
    this.dao = __dao;
    this.query = statement;
  }

  @Override
  public final List<SurveyAnswerEntity> call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // Both lookups throw if the result lacks surveyId or answerDate.
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfAnswerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "answerDate");
      // An empty table gives an empty list, not null.
      final List<SurveyAnswerEntity> _result = new ArrayList<SurveyAnswerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SurveyAnswerEntity _item;
        final String _tmpSurveyId;
        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
          _tmpSurveyId = null;
        } else {
          _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        }
        final String _tmpAnswerDate;
        if (_cursor.isNull(_cursorIndexOfAnswerDate)) {
          _tmpAnswerDate = null;
        } else {
          _tmpAnswerDate = _cursor.getString(_cursorIndexOfAnswerDate);
        }
        _item = new SurveyAnswerEntity(_tmpSurveyId,_tmpAnswerDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // After release the query belongs to the shared pool again and must not be run through this
      // callable.
      query.release();
    }
  }
}

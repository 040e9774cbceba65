/*
 * Binds SurveyAnswerEntity values to an INSERT OR REPLACE into survey_answers, replacing a
 * colliding row rather than failing. Both fields are text in positions 1 and 2, and a null field
 * binds SQL NULL.
 */
package app.database2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.entity.SurveyAnswerEntity;

public final class SurveyAnswerInsertAdapter extends EntityInsertionAdapter<SurveyAnswerEntity> {
  public SurveyAnswerInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `survey_answers` (`surveyId`,`answerDate`) VALUES (?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement,
      final SurveyAnswerEntity entity) {
    if (entity.surveyId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.surveyId);
    }
    if (entity.answerDate == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.answerDate);
    }
  }
}

/*
 * Room migration from schema version 32 to 33 that creates the survey_answers table, keyed by the
 * non-null surveyId, with a nullable answerDate text column; IF NOT EXISTS leaves an existing
 * table alone.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration32To33 extends Migration {

    public Migration32To33() {
        super(32, 33);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `survey_answers` (" +
            "`surveyId` TEXT NOT NULL, " +
            "`answerDate` TEXT, " +
            "PRIMARY KEY(`surveyId`)" +
            ")");
    }

}

package app.database;

import p6.a_2;
import v6.c_2;

public final class Migration32To33 extends a_2 {

    public Migration32To33() {
        super(32, 33);
    }

    @Override
    public final void a(c_2 database) {
        // IF NOT EXISTS keeps this from failing if the table is already there; answerDate may be
        // null.
        database.r(
            "CREATE TABLE IF NOT EXISTS `survey_answers` (" +
            "`surveyId` TEXT NOT NULL, " +
            "`answerDate` TEXT, " +
            "PRIMARY KEY(`surveyId`)" +
            ")");
    }

}

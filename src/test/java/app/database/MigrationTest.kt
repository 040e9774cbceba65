/*
 * Opens an in-memory SQLite database at schema version 31 that holds only a `universes` table,
 * inserts one row, then runs the 31→32 and 32→33 migrations in that order on the same connection.
 * The checks are that the old row keeps its name, that the new `emoji` column exists and is null
 * for that row, and that a `survey_answers` table exists and accepts an insert.
 */
package app.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MigrationTest {

    /**
     * Passing a null name makes the helper open an in-memory database, so each call starts empty
     * and nothing is kept between tests. The version 31 in the callback means onCreate builds the
     * schema on first open, and onUpgrade stays empty because the database is never reopened at a
     * higher version.
     */
    private fun openV31(): SupportSQLiteDatabase {
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(31) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE `universes` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))")
                }
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        // Reading writableDatabase opens the database, which is the point where onCreate runs.
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    @Test
    fun migrations31To33KeepRowsAndAddColumnsAndTables() {
        val db = openV31()
        db.execSQL("INSERT INTO universes (id, name) VALUES ('u1', 'Home')")
        Migration31To32().migrate(db)
        // The 32→33 migration runs on the schema the 31→32 one left behind, so the two calls must
        // stay in this order.
        Migration32To33().migrate(db)

        db.query("SELECT name, emoji FROM universes WHERE id = 'u1'").use {
            it.moveToFirst()
            assertEquals("Home", it.getString(0))
            // The SELECT fails with an SQL error if `emoji` was never added, and this line expects
            // the column to be null for a row that existed before the migration.
            assertEquals(true, it.isNull(1))
        }
        // Only surveyId and answerDate are given, so the insert passes only if every other column
        // of survey_answers accepts a missing value.
        db.execSQL("INSERT INTO survey_answers (surveyId, answerDate) VALUES ('s1', '2024-01-01')")
        db.query("SELECT COUNT(*) FROM survey_answers").use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
    }
}

/*
 * Reads and writes survey_answers rows through Room's coroutine support. getDetail loads the whole
 * table with a zero-argument pooled query, which LoadSurveyAnswersCallable releases after its one
 * run. updateDetail upserts one answer in a transaction using the adapter held here.
 */
package app.database2;

import androidx.room.CoroutinesRoom;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.entity.SurveyAnswerEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class SurveyAnswerDaoImpl implements DetailService {

    public final RoomDatabase database;

    public final SurveyAnswerInsertAdapter insertAdapter;

    public SurveyAnswerDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new SurveyAnswerInsertAdapter(__db);
    }

    @Override
    public final Object getDetail(final Continuation<? super List<SurveyAnswerEntity>> $completion) {
        final TreeMap<Integer, RoomSQLiteQuery> _pool = RoomSQLiteQuery.queryPool;
        final String _sql = "SELECT * FROM survey_answers";
        // The 0 is the bind argument count, since the SELECT has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false marks a read that runs outside a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new LoadSurveyAnswersCallable(this, _statement), $completion);
    }

    /**
     * The insert replaces any row it collides with. A failure inside skips
     * setTransactionSuccessful, so nothing is committed.
     */
    @Override
    public final Object updateDetail(final SurveyAnswerEntity answer, final Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(answer);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }
}

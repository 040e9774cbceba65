/*
 * Writes one marketing card's values into the DAO's shared prepared statement and executes it
 * inside a database transaction, returning Unit so the work can run as a Callable. The constructor
 * only captures the DAO and ten values. call binds them to positions 1 through 10 in a fixed
 * order, runs the statement, then hands the statement back to the DAO.
 */
package app.database2;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import ch.altetor.api.json.MarketingCard;

import java.util.Map;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class MarketingCardInsert implements Callable<Unit> {
    public final MarketingCardDao dao;
    public final String id;
    public final String title;
    public final String subtitle;
    public final MarketingCard.MediaType mediaType;
    public final String mediaUrl;
    public final Float ratio;
    public final Boolean showSoundButton;
    public final DateTime stopAt;
    public final Map extraFields;
    public final String redirectUrl;

    public MarketingCardInsert(MarketingCardDao marketingCardDao, String str, String str2, String str3, MarketingCard.MediaType mediaType, String str4, Float f, Boolean bool, DateTime dateTime, Map map, String str5) {
        this.dao = marketingCardDao;
        this.id = str;
        this.title = str2;
        this.subtitle = str3;
        this.mediaType = mediaType;
        this.mediaUrl = str4;
        this.ratio = f;
        this.showSoundButton = bool;
        this.stopAt = dateTime;
        this.extraFields = map;
        this.redirectUrl = str5;
    }

    @Override
    public final Unit call() {
        SharedSQLiteStatement updateQuery = this.dao.updateQuery;
        // acquire borrows the DAO's reusable compiled statement. The matching release sits in the
        // finally block below, so the statement is returned even when binding or execution throws.
        SupportSQLiteStatement _tmp = updateQuery.acquire();
        // Bind positions are fixed, so each value must go to the index the statement's
        // placeholders expect. A null value binds SQL NULL rather than being skipped, which keeps
        // later positions aligned.
        if (this.id == null) {
            _tmp.bindNull(1);
        } else {
            _tmp.bindString(1, this.id);
        }
        if (this.title == null) {
            _tmp.bindNull(2);
        } else {
            _tmp.bindString(2, this.title);
        }
        if (this.subtitle == null) {
            _tmp.bindNull(3);
        } else {
            _tmp.bindString(3, this.subtitle);
        }
        if (this.mediaType == null) {
            _tmp.bindNull(4);
        } else {
            // The enum is stored as the text produced by the DAO's mediaTypeToString converter.
            _tmp.bindString(4, MarketingCardDao.mediaTypeToString(this.dao, this.mediaType));
        }
        if (this.mediaUrl == null) {
            _tmp.bindNull(5);
        } else {
            _tmp.bindString(5, this.mediaUrl);
        }
        if (this.ratio == null) {
            _tmp.bindNull(6);
        } else {
            // The Float is widened to double because the statement only binds floating values as
            // doubles. For example, 1.5f binds as 1.5.
            _tmp.bindDouble(6, this.ratio.floatValue());
        }
        // The Boolean is stored as an integer: true binds 1, false binds 0, and null stays NULL.
        Integer _tmp2 = this.showSoundButton == null ? null : Integer.valueOf(this.showSoundButton.booleanValue() ? 1 : 0);
        if (_tmp2 == null) {
            _tmp.bindNull(7);
        } else {
            _tmp.bindLong(7, _tmp2.intValue());
        }
        _tmp.bindString(8, String.valueOf(this.stopAt));
        // The extra-field map is serialized to JSON text through the DAO's gson helper. A null
        // result binds NULL.
        String _tmp3 = this.dao.gson.json.toJson(this.extraFields);
        if (_tmp3 == null) {
            _tmp.bindNull(9);
        } else {
            _tmp.bindString(9, _tmp3);
        }
        if (this.redirectUrl == null) {
            _tmp.bindNull(10);
        } else {
            _tmp.bindString(10, this.redirectUrl);
        }
        RoomDatabase database = this.dao.database;
        // setTransactionSuccessful is reached only if the update runs without throwing. Otherwise
        // endTransaction in the finally block ends the transaction without committing, and the
        // write is discarded.
        database.beginTransaction();
        try {
            _tmp.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            updateQuery.release(_tmp);
        }
    }
}

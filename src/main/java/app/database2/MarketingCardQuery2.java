/*
 * Runs a prepared Room query against the DAO's database and turns each result row into a
 * MarketingCardEntity, returning them all as a list. Column positions are looked up by name once,
 * before the row loop. Nullable columns become null when the cursor reports SQL NULL, and the
 * media type, date and map columns go through the DAO's converters and gson helper. The prepared
 * query is held for the object's whole lifetime and handed back to Room only in finalize, so one
 * instance can be called repeatedly.
 */
package app.database2;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.converters.Converters;
import app.entity.MarketingCardEntity;

import ch.altetor.api.json.MarketingCard;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import org.joda.time.DateTime;

public final class MarketingCardQuery2 implements Callable {
    public final RoomSQLiteQuery statement;
    public final MarketingCardDao dao;

    public MarketingCardQuery2(final MarketingCardDao dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public final Object call() throws Exception {
        // Passing false means DBUtil does not copy the cursor, and null means no cancellation
        // signal. The finally block closes the cursor even when a column lookup or a conversion
        // throws.
        final Cursor acquire = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws if a name is absent from the result, so the query must
            // select all eleven of these columns.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(acquire, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(acquire, "title");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(acquire, "subtitle");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(acquire, "redirectUrl");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(acquire, "mediaType");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(acquire, "mediaUrl");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(acquire, "ratio");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(acquire, "showSoundButton");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(acquire, "stopAt");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(acquire, "dismissed");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(acquire, "live");
            // The list is presized from the row count. An empty result yields an empty list, never
            // null.
            final ArrayList list = new ArrayList(acquire.getCount());
            while (acquire.moveToNext()) {
                String s = null;
                final String string = acquire.isNull(columnIndexOrThrow) ? null : acquire.getString(columnIndexOrThrow);
                final String string2 = acquire.isNull(columnIndexOrThrow2) ? null : acquire.getString(columnIndexOrThrow2);
                final String string3 = acquire.isNull(columnIndexOrThrow3) ? null : acquire.getString(columnIndexOrThrow3);
                final String string4 = acquire.isNull(columnIndexOrThrow4) ? null : acquire.getString(columnIndexOrThrow4);
                // mediaType is read with no isNull check and goes straight to the DAO's
                // stringToMediaType.
                final MarketingCard.MediaType stringToMediaType = MarketingCardDao.stringToMediaType(this.dao, acquire.getString(columnIndexOrThrow5));
                final String string5 = acquire.isNull(columnIndexOrThrow6) ? null : acquire.getString(columnIndexOrThrow6);
                Float value;
                if (acquire.isNull(columnIndexOrThrow7)) {
                    value = null;
                }
                else {
                    value = acquire.getFloat(columnIndexOrThrow7);
                }
                Integer value2;
                if (acquire.isNull(columnIndexOrThrow8)) {
                    value2 = null;
                }
                else {
                    value2 = acquire.getInt(columnIndexOrThrow8);
                }
                // showSoundButton is stored as an integer and mapped three ways: NULL stays null,
                // 0 becomes false, and any other value becomes true (for example 2 gives true).
                Boolean value3;
                if (value2 == null) {
                    value3 = null;
                }
                else {
                    value3 = (value2 != 0);
                }
                String string6;
                if (acquire.isNull(columnIndexOrThrow9)) {
                    string6 = null;
                }
                else {
                    string6 = acquire.getString(columnIndexOrThrow9);
                }
                // The getClass call throws NullPointerException here if the DAO's converters field
                // is null, even though toDateTime is then called statically.
                final Converters typeConverters = this.dao.typeConverters;
                typeConverters.getClass();
                final DateTime dateTime = Converters.toDateTime(string6);
                // dismissed is read as a primitive int with no null check, so the entity always
                // receives a definite boolean: non-zero means true.
                final boolean b = acquire.getInt(columnIndexOrThrow10) != 0;
                // s stays null when the live column is NULL, and that null is passed to the DAO's
                // gson.toMap.
                if (!acquire.isNull(columnIndexOrThrow11)) {
                    s = acquire.getString(columnIndexOrThrow11);
                }
                list.add(new MarketingCardEntity(string, string2, string3, string4, stringToMediaType, string5, value, value3, dateTime, b, this.dao.gson.toMap(s)));
            }
            return list;
        }
        finally {
            acquire.close();
        }
    }
    
    /**
     * The prepared statement goes back to Room's pool only when this object is finalized, so it
     * stays valid across every call made on this instance.
     */
    public final void finalize() {
        this.statement.release();
    }
}

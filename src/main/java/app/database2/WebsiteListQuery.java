/*
 * Turns every row of a prepared query into a WebsiteEntity and returns them as a list in cursor
 * order. call resolves eighteen column indices by name, then walks the cursor, converting nullable
 * text and integer-flag columns. Only the cursor is closed per call; the statement is released
 * from finalize when the task object is collected, so call may run more than once on the same
 * instance.
 */
package app.database2;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.entity.WebsiteEntity;

import ch.altetor.api.json.Website;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WebsiteListQuery implements Callable<List<WebsiteEntity>> {
    public final RoomSQLiteQuery statement;
    public final WebsiteDaoImpl dao;

    public WebsiteListQuery(WebsiteDaoImpl websiteDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = websiteDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Releasing here rather than in call keeps the bound statement usable for repeated calls; it
     * is handed back to Room only when the garbage collector finalizes this object.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public List<WebsiteEntity> call() throws Exception {
        Boolean bool;
        Boolean bool2;
        Boolean bool3;
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, before
            // any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "domain");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "identifier");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "trackingId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "logoUrl");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "logoNegativeUrl");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "pictogramUrl");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "announcementImageUrl");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "currency");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "merchantId");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "kind");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "active");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "firstOfferDate");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "company");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "mosaicOrderable");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "showInOfferHistory");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "matchingUniverseId");
            // Capacity is the row count, so a 20-row result fills the list without regrowth; an
            // empty result returns an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            // Each moveToNext advances one row; the loop ends when it returns false past the last
            // row.
            while (query.moveToNext()) {
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                String string8 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                // announcementImageUrl lands in str2; str is null on both branches and only serves
                // as the NULL fallback for currency on the next line.
                if (query.isNull(columnIndexOrThrow9)) {
                    str = null;
                    str2 = null;
                } else {
                    str2 = query.getString(columnIndexOrThrow9);
                    str = null;
                }
                String string9 = query.isNull(columnIndexOrThrow10) ? str : query.getString(columnIndexOrThrow10);
                // merchantId goes to str4, while str3 carries currency forward unchanged.
                if (query.isNull(columnIndexOrThrow11)) {
                    str3 = string9;
                    str4 = null;
                } else {
                    str4 = query.getString(columnIndexOrThrow11);
                    str3 = string9;
                }
                // kind has no isNull check; its raw string goes to WebsiteDaoImpl.parseKind
                // together with the dao.
                Website.Kind parseKind = WebsiteDaoImpl.parseKind(this.dao, query.getString(columnIndexOrThrow12));
                // Integer flags map to Boolean as NULL to null, 0 to false, and anything else (1,
                // 2, -1) to true.
                Integer valueOf = query.isNull(columnIndexOrThrow13) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow13));
                if (valueOf == null) {
                    bool = null;
                } else {
                    bool = valueOf.intValue() != 0;
                }
                String string10 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                // company goes to str6, and str5 carries firstOfferDate forward.
                if (query.isNull(columnIndexOrThrow15)) {
                    str5 = string10;
                    str6 = null;
                } else {
                    str6 = query.getString(columnIndexOrThrow15);
                    str5 = string10;
                }
                // mosaicOrderable becomes bool3 under the same flag mapping; bool2 carries active
                // forward.
                Integer valueOf2 = query.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow16));
                if (valueOf2 == null) {
                    bool2 = bool;
                    bool3 = null;
                } else {
                    bool2 = bool;
                    bool3 = Boolean.valueOf(valueOf2.intValue() != 0);
                }
                Integer valueOf3 = query.isNull(columnIndexOrThrow17) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow17));
                Boolean bool4 = valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0);
                // matchingUniverseId goes to str8, and str7 carries company forward.
                if (query.isNull(columnIndexOrThrow18)) {
                    str7 = str6;
                    str8 = null;
                } else {
                    str8 = query.getString(columnIndexOrThrow18);
                    str7 = str6;
                }
                // The constructor order matches the single-row queries: announcementImageUrl
                // (str2), currency (str3), merchantId (str4), kind, active (bool2), firstOfferDate
                // (str5), company (str7), mosaicOrderable (bool3), showInOfferHistory (bool4),
                // matchingUniverseId (str8).
                arrayList.add(new WebsiteEntity(string, string2, string3, string4, string5, string6, string7, string8, str2, str3, str4, parseKind, bool2, str5, str7, bool3, bool4, str8));
            }
            return arrayList;
        } finally {
            // The statement is not released here, which is why finalize does it.
            query.close();
        }
    }
}

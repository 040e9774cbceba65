/*
 * Returns the WebsiteEntity built from the first row of a prepared query, or null when the query
 * returns nothing. Column indices are resolved by name once. The row's eighteen columns are
 * converted to strings, a Website.Kind and nullable Booleans, and the cursor and statement are
 * cleaned up in finally whether or not mapping succeeds.
 */
package app.database2;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.entity.WebsiteEntity;

import ch.altetor.api.json.Website;

import java.util.concurrent.Callable;

public final class WebsiteSingleQuery implements Callable<WebsiteEntity> {
    public final RoomSQLiteQuery statement;
    public final WebsiteDaoImpl dao;

    public WebsiteSingleQuery(WebsiteDaoImpl websiteDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = websiteDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public WebsiteEntity call() throws Exception {
        Boolean bool;
        Boolean bool2;
        Boolean bool3;
        WebsiteEntity websiteEntity = null;
        // The query runs outside any transaction, since it is a single read.
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Looking columns up by name lets the SELECT order differ from the entity's; if any
            // name is absent, getColumnIndexOrThrow throws IllegalArgumentException and no entity
            // is built.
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
            // With no rows, moveToFirst is false and the method returns null; when several rows
            // match, only the first is mapped.
            if (query.moveToFirst()) {
                // A SQL NULL in a text column becomes a Java null; any other value is read as a
                // string.
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                String string8 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                String string9 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                String string10 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                String string11 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                // kind is the one column read without a null check; parseKind receives the dao and
                // the raw string and returns the Website.Kind passed on below.
                Website.Kind parseKind = WebsiteDaoImpl.parseKind(this.dao, query.getString(columnIndexOrThrow12));
                // active is kept as a nullable integer first, so a missing value stays null
                // instead of becoming false; 0 maps to false and any non-zero value, for example 1
                // or 3, to true.
                Integer valueOf = query.isNull(columnIndexOrThrow13) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow13));
                if (valueOf == null) {
                    bool = null;
                } else {
                    bool = valueOf.intValue() != 0;
                }
                String string12 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                String string13 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                // mosaicOrderable goes through the same nullable-integer step as active.
                Integer valueOf2 = query.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow16));
                if (valueOf2 == null) {
                    bool2 = null;
                } else {
                    bool2 = Boolean.valueOf(valueOf2.intValue() != 0);
                }
                Integer valueOf3 = query.isNull(columnIndexOrThrow17) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow17));
                // showInOfferHistory gets the identical mapping, folded into a single ternary.
                bool3 = valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0);
                String string14 = query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18);
                // The eighteen arguments follow the lookup order above: eleven strings, then kind,
                // active, firstOfferDate, company, mosaicOrderable, showInOfferHistory and
                // matchingUniverseId.
                websiteEntity = new WebsiteEntity(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, parseKind, bool, string12, string13, bool2, bool3, string14);
            }
            return websiteEntity;
        } finally {
            // Closing and releasing in finally runs even after an exception, so the statement
            // should not be executed again once call returns.
            query.close();
            this.statement.release();
        }
    }
}

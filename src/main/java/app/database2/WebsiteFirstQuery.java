/*
 * Reads at most one WebsiteEntity from a prepared query. Column positions are looked up by name,
 * the first row is mapped field by field, and the result is returned, or null when the query
 * yields no rows. The cursor is closed and the statement released before call returns, after which
 * this statement should not be run again.
 */
package app.database2;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.entity.WebsiteEntity;

import ch.altetor.api.json.Website;

import java.util.concurrent.Callable;

public final class WebsiteFirstQuery implements Callable<WebsiteEntity> {
    public final RoomSQLiteQuery statement;
    public final WebsiteDaoImpl dao;

    public WebsiteFirstQuery(WebsiteDaoImpl websiteDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = websiteDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public WebsiteEntity call() throws Exception {
        Boolean bool;
        Boolean bool2;
        Boolean bool3;
        WebsiteEntity websiteEntity = null;
        // No transaction is opened here, since only this single query runs.
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Each index is fetched by column name, so the SELECT may list columns in any order; a
            // missing column makes getColumnIndexOrThrow throw IllegalArgumentException before any
            // row is read.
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
            // moveToFirst returns false for an empty result, leaving websiteEntity null; rows
            // after the first are never read.
            if (query.moveToFirst()) {
                // Nullable text columns follow one pattern: a SQL NULL becomes a Java null,
                // otherwise the stored string is used.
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
                // kind is read without an isNull check and handed, together with the dao, to
                // WebsiteDaoImpl.parseKind, which turns the stored string into a Website.Kind.
                Website.Kind parseKind = WebsiteDaoImpl.parseKind(this.dao, query.getString(columnIndexOrThrow12));
                // active is stored as an integer and mapped to a three-state Boolean: NULL gives
                // null, 0 gives false, and any other value, such as 1 or 5, gives true.
                Integer valueOf = query.isNull(columnIndexOrThrow13) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow13));
                if (valueOf == null) {
                    bool = null;
                } else {
                    bool = valueOf.intValue() != 0;
                }
                String string12 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                String string13 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                // mosaicOrderable uses the same integer-to-Boolean mapping as active.
                Integer valueOf2 = query.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow16));
                if (valueOf2 == null) {
                    bool2 = null;
                } else {
                    bool2 = Boolean.valueOf(valueOf2.intValue() != 0);
                }
                Integer valueOf3 = query.isNull(columnIndexOrThrow17) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow17));
                // showInOfferHistory follows that mapping too, written as one conditional
                // expression.
                bool3 = valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0);
                String string14 = query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18);
                // Arguments go in the order the columns were looked up, with the parsed kind in
                // twelfth place and the three Booleans at positions thirteen, sixteen and
                // seventeen.
                websiteEntity = new WebsiteEntity(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, parseKind, bool, string12, string13, bool2, bool3, string14);
            }
            return websiteEntity;
        } finally {
            // Both steps sit in finally, so the cursor is closed and the statement released even
            // when a column lookup or parseKind throws.
            query.close();
            this.statement.release();
        }
    }
}

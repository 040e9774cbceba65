/*
 * Turns each row of a paged purchase query into a PurchaseEntity for Room's limit/offset paging
 * source, which runs the query for one page and hands the resulting cursor to convertRows. Columns
 * are located by name once per page, then every row is read in cursor order, converting text
 * dates, integer flags and the kind string into their model types.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import android.database.Cursor;

import app.entity.PurchaseEntity;

import ch.altetor.api.json.Purchase;

import java.util.ArrayList;


import app.converters.Converters;

import org.joda.time.DateTime;

public final class PurchaseListQuery extends LimitOffsetPagingSource<PurchaseEntity> {
    /**
     * DAO whose toKind conversion is applied to the kind column of every row.
     */
    public final PurchaseDaoImpl owner;

    /**
     * The query, database and table names go to the paging base class, which observes those tables
     * to know when the source must be invalidated and reloaded.
     */
    public PurchaseListQuery(PurchaseDaoImpl owner, RoomSQLiteQuery query, RoomDatabase database, String... tables) {
        super(query, database, tables);
        this.owner = owner;
    }

    /**
     * Returns one entity per remaining cursor row, in cursor order; the cursor is not closed here,
     * and an empty page yields an empty list.
     */
    @Override
    public final ArrayList<PurchaseEntity> convertRows(Cursor cursor) {
            // Each lookup throws if the column is absent from the result, so a query that omits
            // any of these fourteen columns fails before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
            final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
            final int _cursorIndexOfWebsiteName = CursorUtil.getColumnIndexOrThrow(cursor, "websiteName");
            final int _cursorIndexOfWebsiteIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "websiteIdentifier");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            final int _cursorIndexOfStateText = CursorUtil.getColumnIndexOrThrow(cursor, "stateText");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfOrdersCount = CursorUtil.getColumnIndexOrThrow(cursor, "ordersCount");
            final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(cursor, "purchasedAt");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
            // The page's row count is only a capacity hint for the list.
            final ArrayList<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final PurchaseEntity _item;
                final String _tmpId;
                if (cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getString(_cursorIndexOfId);
                }
                final String _tmpReference;
                if (cursor.isNull(_cursorIndexOfReference)) {
                    _tmpReference = null;
                } else {
                    _tmpReference = cursor.getString(_cursorIndexOfReference);
                }
                final Purchase.Kind _tmpKind;
                final String _tmp;
                // Unlike the other text columns, kind is read without an isNull check, and the raw
                // string goes straight to the owner's toKind conversion.
                _tmp = cursor.getString(_cursorIndexOfKind);
                _tmpKind = PurchaseDaoImpl.toKind(PurchaseListQuery.this.owner, _tmp);
                final String _tmpWebsiteName;
                if (cursor.isNull(_cursorIndexOfWebsiteName)) {
                    _tmpWebsiteName = null;
                } else {
                    _tmpWebsiteName = cursor.getString(_cursorIndexOfWebsiteName);
                }
                final String _tmpWebsiteIdentifier;
                if (cursor.isNull(_cursorIndexOfWebsiteIdentifier)) {
                    _tmpWebsiteIdentifier = null;
                } else {
                    _tmpWebsiteIdentifier = cursor.getString(_cursorIndexOfWebsiteIdentifier);
                }
                final String _tmpTitle;
                if (cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpSubtitle;
                if (cursor.isNull(_cursorIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle);
                }
                final String _tmpState;
                if (cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                } else {
                    _tmpState = cursor.getString(_cursorIndexOfState);
                }
                final String _tmpStateText;
                if (cursor.isNull(_cursorIndexOfStateText)) {
                    _tmpStateText = null;
                } else {
                    _tmpStateText = cursor.getString(_cursorIndexOfStateText);
                }
                final String _tmpIcon;
                if (cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpIcon = null;
                } else {
                    _tmpIcon = cursor.getString(_cursorIndexOfIcon);
                }
                final String _tmpImageUrl;
                if (cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                }
                final Integer _tmpOrdersCount;
                if (cursor.isNull(_cursorIndexOfOrdersCount)) {
                    _tmpOrdersCount = null;
                } else {
                    // Stays null for a NULL column rather than defaulting to zero, so a missing
                    // count can be told apart from a count of 0.
                    _tmpOrdersCount = cursor.getInt(_cursorIndexOfOrdersCount);
                }
                final DateTime _tmpPurchasedAt;
                final String _tmp_1;
                if (cursor.isNull(_cursorIndexOfPurchasedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getString(_cursorIndexOfPurchasedAt);
                }
                // The purchase date is stored as text and parsed by the shared converter; a NULL
                // column passes null through to it.
                _tmpPurchasedAt = Converters.toDateTime(_tmp_1);
                final Boolean _tmpActive;
                final Integer _tmp_2;
                if (cursor.isNull(_cursorIndexOfActive)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = cursor.getInt(_cursorIndexOfActive);
                }
                // Integer flag to tri-state Boolean: 0 gives false, 1 or any other non-zero value
                // such as 5 gives true, and NULL stays null.
                if (_tmp_2 == null) {
                    _tmpActive = null;
                } else {
                    _tmpActive = _tmp_2 != 0;
                }
                // Argument order must match the PurchaseEntity constructor; a new column needs a
                // lookup above, a read in this loop and a slot here.
                _item = new PurchaseEntity(_tmpId,_tmpReference,_tmpKind,_tmpWebsiteName,_tmpWebsiteIdentifier,_tmpTitle,_tmpSubtitle,_tmpState,_tmpStateText,_tmpIcon,_tmpImageUrl,_tmpOrdersCount,_tmpPurchasedAt,_tmpActive);
                _result.add(_item);
            }
            return _result;
        }
}

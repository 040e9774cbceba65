/*
 * Runs a prepared marketing-card query and turns every row of its cursor into a
 * MarketingCardEntity, returning them as a list in cursor order. Column positions are resolved
 * once by name before the loop. Each row is then read column by column with null checks, and text,
 * integer flags and JSON are decoded back into typed values through the DAO's converters. The
 * cursor and the query are both released in the finally block, so one instance serves one run.
 */
package app.database2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.converters.Converters;
import app.entity.MarketingCardEntity;

import ch.altetor.api.json.MarketingCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class MarketingCardQuery implements Callable<List<MarketingCardEntity>> {
    public final MarketingCardDao dao;
    public final RoomSQLiteQuery statement;

    public MarketingCardQuery(MarketingCardDao marketingCardDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = marketingCardDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final List<MarketingCardEntity> call() {
        // false asks Room not to copy the cursor into memory, and null passes no cancellation
        // signal.
        Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws if the result lacks any of these columns, so a schema
            // mismatch fails before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectUrl");
            int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
            int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
            int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
            int _cursorIndexOfShowSoundButton = CursorUtil.getColumnIndexOrThrow(_cursor, "showSoundButton");
            int _cursorIndexOfStopAt = CursorUtil.getColumnIndexOrThrow(_cursor, "stopAt");
            int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
            // The extra-field map is read from the column named live. Renaming that column in the
            // table means changing this string too.
            int _cursorIndexOfExtraFields = CursorUtil.getColumnIndexOrThrow(_cursor, "live");
            // The list is presized to the row count, so adding every row never grows it. An empty
            // result returns an empty list, not null.
            List<MarketingCardEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId;
                String _tmpTitle;
                String _tmpSubtitle;
                String _tmpRedirectUrl;
                MarketingCard.MediaType _tmpMediaType;
                String _tmpMediaUrl;
                Float _tmpRatio;
                DateTime _tmpStopAt;
                Map<String, String> _tmpExtraFields;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                }
                if (_cursor.isNull(_cursorIndexOfRedirectUrl)) {
                    _tmpRedirectUrl = null;
                } else {
                    _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
                }
                // The stored media-type text is turned back into the enum by the DAO's
                // stringToMediaType.
                _tmpMediaType = MarketingCardDao.stringToMediaType(this.dao, _cursor.getString(_cursorIndexOfMediaType));
                if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
                    _tmpMediaUrl = null;
                } else {
                    _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
                }
                if (_cursor.isNull(_cursorIndexOfRatio)) {
                    _tmpRatio = null;
                } else {
                    _tmpRatio = Float.valueOf(_cursor.getFloat(_cursorIndexOfRatio));
                }
                Integer _tmp = null;
                if (!_cursor.isNull(_cursorIndexOfShowSoundButton)) {
                    _tmp = _cursor.getInt(_cursorIndexOfShowSoundButton);
                }
                // Integer flags decode as follows: 0 gives false, any other value such as 1 or 2
                // gives true, and NULL gives null.
                Boolean _tmpShowSoundButton = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                String _tmp2 = _cursor.isNull(_cursorIndexOfStopAt) ? null : _cursor.getString(_cursorIndexOfStopAt);
                // stopAt is stored as text and parsed by Converters.toDateTime. A NULL column
                // reaches it as null.
                _tmpStopAt = Converters.toDateTime(_tmp2);
                // dismissed is read as a plain int and becomes a primitive boolean: nonzero is
                // true and 0 is false.
                boolean z = _cursor.getInt(_cursorIndexOfDismissed) != 0;
                String _tmp3 = _cursor.isNull(_cursorIndexOfExtraFields) ? null : _cursor.getString(_cursorIndexOfExtraFields);
                // The stored JSON text becomes a string-to-string map through the DAO's gson
                // helper.
                _tmpExtraFields = this.dao.gson.toMap(_tmp3);
                _result.add(new MarketingCardEntity(_tmpId, _tmpTitle, _tmpSubtitle, _tmpRedirectUrl, _tmpMediaType, _tmpMediaUrl, _tmpRatio, _tmpShowSoundButton, _tmpStopAt, z, _tmpExtraFields));
            }
            return _result;
        } finally {
            // Closing and releasing run even if a conversion throws partway through a row. In that
            // case the partly built list is dropped along with the exception.
            _cursor.close();
            this.statement.release();
        }
    }
}

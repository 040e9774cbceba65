/*
 * Runs a prepared Room query against its DAO's database and turns every result row into a
 * PushTopicSubscriptionEntity. It is built with an already bound RoomSQLiteQuery and with the DAO
 * whose public database field it reads. Column positions are looked up by name before the row
 * loop. Each value is read with NULL kept as null, and integer flags become Boolean. The cursor is
 * closed and the statement released even when mapping throws, so each instance runs its query
 * once.
 */
package app.database2;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.entity.PushTopicSubscriptionEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Raw Callable: call returns Object, which is in fact an ArrayList of PushTopicSubscriptionEntity
 * that callers must cast.
 */
public final class PushTopicQuery implements Callable {
    /**
     * call releases this statement back to Room's pool, so it must not be used after call has run.
     */
    public final RoomSQLiteQuery query;
    public final PushTopicSubscriptionDaoImpl dao;

    public PushTopicQuery(PushTopicSubscriptionDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery statement = this.query;
        Cursor cursor = DBUtil.query(database, statement, false, null);
        ArrayList<PushTopicSubscriptionEntity> list;
        try {
            // Looking each index up by name lets the SELECT return columns in any order. A missing
            // column throws IllegalArgumentException before any row is read, and the finally block
            // still closes the cursor.
            int cursorIndexOfPushTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "pushTopicId");
            int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int cursorIndexOfOnboardingTitle = CursorUtil.getColumnIndexOrThrow(cursor, "onboardingTitle");
            int cursorIndexOfOnboardingEmoji = CursorUtil.getColumnIndexOrThrow(cursor, "onboardingEmoji");
            int cursorIndexOfPictogramUrl = CursorUtil.getColumnIndexOrThrow(cursor, "pictogramUrl");
            int cursorIndexOfWebsiteId = CursorUtil.getColumnIndexOrThrow(cursor, "websiteId");
            int cursorIndexOfWebsiteIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "websiteIdentifier");
            int cursorIndexOfWebsiteName = CursorUtil.getColumnIndexOrThrow(cursor, "websiteName");
            int cursorIndexOfNewsletterEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "newsletterEnabled");
            int cursorIndexOfNewsletterSubscribed = CursorUtil.getColumnIndexOrThrow(cursor, "newsletterSubscribed");
            int cursorIndexOfPushEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "pushEnabled");
            int cursorIndexOfPushSubscribed = CursorUtil.getColumnIndexOrThrow(cursor, "pushSubscribed");
            int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int cursorIndexOfPushTopicIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "pushTopicIdentifier");
            // Sized to the row count up front; with no rows the result is an empty list, never
            // null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // isNull is checked first, so a NULL column always yields null rather than
                // whatever getString would return.
                final String _tmpPushTopicId = cursor.isNull(cursorIndexOfPushTopicId) ? null : cursor.getString(cursorIndexOfPushTopicId);
                final String _tmpName = cursor.isNull(cursorIndexOfName) ? null : cursor.getString(cursorIndexOfName);
                final String _tmpIdentifier = cursor.isNull(cursorIndexOfIdentifier) ? null : cursor.getString(cursorIndexOfIdentifier);
                final String _tmpDescription = cursor.isNull(cursorIndexOfDescription) ? null : cursor.getString(cursorIndexOfDescription);
                final String _tmpOnboardingTitle = cursor.isNull(cursorIndexOfOnboardingTitle) ? null : cursor.getString(cursorIndexOfOnboardingTitle);
                final String _tmpOnboardingEmoji = cursor.isNull(cursorIndexOfOnboardingEmoji) ? null : cursor.getString(cursorIndexOfOnboardingEmoji);
                final String _tmpPictogramUrl = cursor.isNull(cursorIndexOfPictogramUrl) ? null : cursor.getString(cursorIndexOfPictogramUrl);
                final String _tmpWebsiteId = cursor.isNull(cursorIndexOfWebsiteId) ? null : cursor.getString(cursorIndexOfWebsiteId);
                final String _tmpWebsiteIdentifier = cursor.isNull(cursorIndexOfWebsiteIdentifier) ? null : cursor.getString(cursorIndexOfWebsiteIdentifier);
                final String _tmpWebsiteName = cursor.isNull(cursorIndexOfWebsiteName) ? null : cursor.getString(cursorIndexOfWebsiteName);
                // Flags are stored as integers and become a three-state Boolean: NULL gives null,
                // 0 gives false, and any other value, such as 1 or 2, gives true.
                final Integer _tmpNewsletterEnabledValue = cursor.isNull(cursorIndexOfNewsletterEnabled) ? null : Integer.valueOf(cursor.getInt(cursorIndexOfNewsletterEnabled));
                final Boolean _tmpNewsletterEnabled = _tmpNewsletterEnabledValue == null ? null : Boolean.valueOf(_tmpNewsletterEnabledValue.intValue() != 0);
                final Integer _tmpNewsletterSubscribedValue = cursor.isNull(cursorIndexOfNewsletterSubscribed) ? null : Integer.valueOf(cursor.getInt(cursorIndexOfNewsletterSubscribed));
                final Boolean _tmpNewsletterSubscribed = _tmpNewsletterSubscribedValue == null ? null : Boolean.valueOf(_tmpNewsletterSubscribedValue.intValue() != 0);
                final Integer _tmpPushEnabledValue = cursor.isNull(cursorIndexOfPushEnabled) ? null : Integer.valueOf(cursor.getInt(cursorIndexOfPushEnabled));
                final Boolean _tmpPushEnabled = _tmpPushEnabledValue == null ? null : Boolean.valueOf(_tmpPushEnabledValue.intValue() != 0);
                final Integer _tmpPushSubscribedValue = cursor.isNull(cursorIndexOfPushSubscribed) ? null : Integer.valueOf(cursor.getInt(cursorIndexOfPushSubscribed));
                final Boolean _tmpPushSubscribed = _tmpPushSubscribedValue == null ? null : Boolean.valueOf(_tmpPushSubscribedValue.intValue() != 0);
                final String _tmpTitle = cursor.isNull(cursorIndexOfTitle) ? null : cursor.getString(cursorIndexOfTitle);
                final String _tmpContent = cursor.isNull(cursorIndexOfContent) ? null : cursor.getString(cursorIndexOfContent);
                final String _tmpPushTopicIdentifier = cursor.isNull(cursorIndexOfPushTopicIdentifier) ? null : cursor.getString(cursorIndexOfPushTopicIdentifier);
                // Arguments are positional, so their order must match the entity's constructor
                // exactly. Swapping two String columns would still compile but put values in the
                // wrong fields.
                list.add(new PushTopicSubscriptionEntity(_tmpPushTopicId, _tmpName, _tmpIdentifier, _tmpDescription, _tmpOnboardingTitle, _tmpOnboardingEmoji, _tmpPictogramUrl, _tmpWebsiteId, _tmpWebsiteIdentifier, _tmpWebsiteName, _tmpNewsletterEnabled, _tmpNewsletterSubscribed, _tmpPushEnabled, _tmpPushSubscribed, _tmpTitle, _tmpContent, _tmpPushTopicIdentifier));
            }
        } finally {
            // Runs even if a row fails to map, so the cursor never stays open; the exception then
            // propagates out of call.
            cursor.close();
            // Returns the statement to Room's shared pool, so calling this instance again would
            // reuse a released statement.
            statement.release();
        }
        return list;
    }
}

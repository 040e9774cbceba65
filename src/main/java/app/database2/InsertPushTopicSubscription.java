/*
 * Writes one push_topic_subscription row per entity for Room's insertion adapter. createQuery
 * supplies an INSERT OR REPLACE with seventeen placeholders, and bind fills them from a
 * PushTopicSubscriptionEntity, so the column order in the SQL and the index numbers in bind must
 * stay in step. String fields map to TEXT or NULL, and the four Boolean flags map to 1, 0 or NULL.
 */
package app.database2;

import app.entity.PushTopicSubscriptionEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertPushTopicSubscription extends EntityInsertionAdapter {
    public InsertPushTopicSubscription(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE makes a row that clashes on a unique constraint replace the existing
        // one instead of failing. Placeholder n takes the n-th listed column, so adding a column
        // means changing this list and bind together.
        return "INSERT OR REPLACE INTO `push_topic_subscription` (`pushTopicId`,`name`,`identifier`,`description`,`onboardingTitle`,`onboardingEmoji`,`pictogramUrl`,`websiteId`,`websiteIdentifier`,`websiteName`,`newsletterEnabled`,`newsletterSubscribed`,`pushEnabled`,`pushSubscribed`,`title`,`content`,`pushTopicIdentifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object pushTopicSubscriptionEntity) {
        PushTopicSubscriptionEntity pushTopicSubscriptionEntity2 = (PushTopicSubscriptionEntity) pushTopicSubscriptionEntity;
        // Every string field follows one pattern: null becomes SQL NULL through bindNull, and
        // anything else goes to bindString at that column's index.
        String str = pushTopicSubscriptionEntity2.pushTopicId;
        if (str == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, str);
        }
        String str2 = pushTopicSubscriptionEntity2.name;
        if (str2 == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str2);
        }
        String str3 = pushTopicSubscriptionEntity2.identifier;
        if (str3 == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, str3);
        }
        String str4 = pushTopicSubscriptionEntity2.description;
        if (str4 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str4);
        }
        String str5 = pushTopicSubscriptionEntity2.onboardingTitle;
        if (str5 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, str5);
        }
        String str6 = pushTopicSubscriptionEntity2.onboardingEmoji;
        if (str6 == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, str6);
        }
        String str7 = pushTopicSubscriptionEntity2.pictogramUrl;
        if (str7 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, str7);
        }
        String str8 = pushTopicSubscriptionEntity2.websiteId;
        if (str8 == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, str8);
        }
        String str9 = pushTopicSubscriptionEntity2.websiteIdentifier;
        if (str9 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, str9);
        }
        String str10 = pushTopicSubscriptionEntity2.websiteName;
        if (str10 == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, str10);
        }
        Boolean bool = pushTopicSubscriptionEntity2.newsletterEnabled;
        // num starts as null and is reused for pushSubscribed further down; it only gets a value
        // when that flag is non-null.
        Integer num = null;
        // Nullable Booleans become 1 for true, 0 for false and NULL when unset; for example
        // newsletterEnabled = Boolean.FALSE binds 0 at index 11.
        Integer valueOf = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
        if (valueOf == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindLong(11, valueOf.intValue());
        }
        Boolean bool2 = pushTopicSubscriptionEntity2.newsletterSubscribed;
        Integer valueOf2 = bool2 == null ? null : Integer.valueOf(bool2.booleanValue() ? 1 : 0);
        if (valueOf2 == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindLong(12, valueOf2.intValue());
        }
        Boolean bool3 = pushTopicSubscriptionEntity2.pushEnabled;
        Integer valueOf3 = bool3 == null ? null : Integer.valueOf(bool3.booleanValue() ? 1 : 0);
        if (valueOf3 == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindLong(13, valueOf3.intValue());
        }
        Boolean bool4 = pushTopicSubscriptionEntity2.pushSubscribed;
        // pushSubscribed at index 14 is the column that fetchAddress in
        // PushTopicSubscriptionDaoImpl filters with pushSubscribed = 1, so only a bound 1 makes
        // the row appear there.
        if (bool4 != null) {
            num = Integer.valueOf(bool4.booleanValue() ? 1 : 0);
        }
        if (num == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindLong(14, num.intValue());
        }
        String str11 = pushTopicSubscriptionEntity2.title;
        if (str11 == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, str11);
        }
        String str12 = pushTopicSubscriptionEntity2.content;
        if (str12 == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, str12);
        }
        // pushTopicIdentifier is bound last, at index 17, matching its last place in the column
        // list.
        String str13 = pushTopicSubscriptionEntity2.pushTopicIdentifier;
        if (str13 == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindString(17, str13);
        }
    }
}

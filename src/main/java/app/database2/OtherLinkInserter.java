/*
 * Room insertion adapter that writes each OtherLinkEntity as one row of other_link, binding its
 * six fields to the placeholders of its query.
 */
package app.database2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.OtherLinkEntity;

public final class OtherLinkInserter extends EntityInsertionAdapter<OtherLinkEntity> {
    public OtherLinkInserter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE overwrites a row that clashes on a key or unique constraint instead of
        // failing.
        return "INSERT OR REPLACE INTO `other_link` (`title`,`redirect_url`,`iconSvg`,`iconUrl`,`parentId`,`id`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, OtherLinkEntity otherLinkEntity) {
        // Each nullable text field binds SQL NULL when null. Placeholder numbers follow the column
        // list in createQuery, starting at 1.
        if (otherLinkEntity.title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, otherLinkEntity.title);
        }
        if (otherLinkEntity.redirectUrl == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, otherLinkEntity.redirectUrl);
        }
        if (otherLinkEntity.iconSvg == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, otherLinkEntity.iconSvg);
        }
        if (otherLinkEntity.iconUrl == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, otherLinkEntity.iconUrl);
        }
        // sectionId is written to `parentId` and rank to `id`. fetchLinksByParent reads them back
        // into the same fields, so both sides must change together.
        statement.bindLong(5, otherLinkEntity.sectionId);
        statement.bindLong(6, otherLinkEntity.rank);
    }
}

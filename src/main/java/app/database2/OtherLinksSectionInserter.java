/*
 * Room insertion adapter that stores a section's title and rank as one row of other_links_section,
 * replacing any row that clashes on a key.
 */
package app.database2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.OtherLinkSectionEntity;

public final class OtherLinksSectionInserter extends EntityInsertionAdapter<OtherLinkSectionEntity> {
    public OtherLinksSectionInserter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `other_links_section` (`title`,`id`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, OtherLinkSectionEntity linksSection) {
        if (linksSection.title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, linksSection.title);
        }
        // rank is written into the `id` column through placeholder 2.
        statement.bindLong(2, linksSection.rank);
    }
}

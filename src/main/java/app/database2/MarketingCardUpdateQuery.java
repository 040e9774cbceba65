/*
 * Shared UPDATE statement that overwrites every content column of one marketing card. The id is
 * the tenth and last placeholder, and dismissed is left unchanged.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarketingCardUpdateQuery extends SharedSQLiteStatement {

    public MarketingCardUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE marketing_cards SET title = ?, subtitle = ?, redirectUrl = ?, mediaType = ?, mediaUrl = ?, ratio = ?, showSoundButton = ?, stopAt = ?, live = ? WHERE id = ?";
    }
}

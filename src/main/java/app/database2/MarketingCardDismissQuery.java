/*
 * Shared UPDATE statement that flags one marketing card as dismissed by storing the text 'true'.
 * Its single placeholder is the card id.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarketingCardDismissQuery extends SharedSQLiteStatement {
    public MarketingCardDismissQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE marketing_cards SET dismissed = 'true' WHERE id = ?";
    }
}

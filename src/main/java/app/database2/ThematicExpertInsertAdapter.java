/*
 * Binds ThematicExpertEntity values to an INSERT OR REPLACE into thematic_experts, so an entity
 * that collides with an existing row replaces it. name, imageUrl and thematicId fill positions 1
 * to 3 in the order of createQuery, and each binds SQL NULL when null.
 */
package app.database2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.entity.ThematicExpertEntity;

public final class ThematicExpertInsertAdapter extends EntityInsertionAdapter<ThematicExpertEntity> {
  public ThematicExpertInsertAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `thematic_experts` (`name`,`imageUrl`,`thematicId`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement,
      final ThematicExpertEntity entity) {
    if (entity.name == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.name);
    }
    if (entity.imageUrl == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.imageUrl);
    }
    if (entity.thematicId == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.thematicId);
    }
  }
}

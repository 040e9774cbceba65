/*
 * Runs a universes query and returns each row as a UniverseWithOffersAndThematics that bundles the
 * universe with its offer mosaics and thematics. The cursor is read twice inside one transaction.
 * The first pass puts every universe id into two maps, each id with an empty list. The DAO's
 * fillOffersMosaic and fillThematics then fill those maps. The second pass builds the entities and
 * attaches the lists by id. The prepared query is released only in finalize, so the instance can
 * be called again.
 */
package app.database2;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.OfferMosaicEntity;
import app.entity.ThematicEntity;
import app.entity.UniverseEntity;
import app.entity.UniverseWithOffersAndThematics;

import ch.altetor.api.json.Universe;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class UniverseQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final UniverseDao dao;

    public UniverseQuery(final UniverseDao dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public final Object call() throws Exception {
        final RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            Cursor acquire = DBUtil.query(database, this.statement, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(acquire, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(acquire, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(acquire, "emoji");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(acquire, "anchor");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(acquire, "websiteTrackingId");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(acquire, "displayFirst");
                final ArrayMap<String, ArrayList<OfferMosaicEntity>> arrayMap = new ArrayMap<>();
                final ArrayMap<String, ArrayList<ThematicEntity>> arrayMap2 = new ArrayMap<>();
                while (acquire.moveToNext()) {
                    final String string = acquire.getString(columnIndexOrThrow);
                    // Both maps receive a key for each id. A repeated id reuses the existing list
                    // instead of replacing it.
                    if (arrayMap.getOrDefault(string, null) == null) {
                        arrayMap.put(string, new ArrayList<OfferMosaicEntity>());
                    }
                    final String string2 = acquire.getString(columnIndexOrThrow);
                    if (arrayMap2.getOrDefault(string2, null) == null) {
                        arrayMap2.put(string2, new ArrayList<ThematicEntity>());
                    }
                }
                // Rewinds to before the first row so that the second loop starts from the first
                // row again after the relation maps are filled.
                acquire.moveToPosition(-1);
                final UniverseDao dao = this.dao;
                // Both maps are filled by the DAO before the second pass reads them back by id, so
                // each map must already hold a key for every universe id at this point.
                dao.fillOffersMosaic(arrayMap);
                dao.fillThematics(arrayMap2);
                final ArrayList list = new ArrayList(acquire.getCount());
                while (acquire.moveToNext()) {
                    final String string3 = acquire.isNull(columnIndexOrThrow) ? null : acquire.getString(columnIndexOrThrow);
                    final String string4 = acquire.isNull(columnIndexOrThrow2) ? null : acquire.getString(columnIndexOrThrow2);
                    final String string5 = acquire.isNull(columnIndexOrThrow3) ? null : acquire.getString(columnIndexOrThrow3);
                    final String string6 = acquire.isNull(columnIndexOrThrow4) ? null : acquire.getString(columnIndexOrThrow4);
                    final String string7 = acquire.isNull(columnIndexOrThrow5) ? null : acquire.getString(columnIndexOrThrow5);
                    // displayFirst is stored by constant name: "OFFERS" and "THEMATICS" map to
                    // their constants and a null value maps to null. Any other text throws
                    // IllegalArgumentException, which ends the call and rolls back the
                    // transaction.
                    final String string8 = acquire.getString(columnIndexOrThrow6);
                    Universe.DisplayFirst displayFirst;
                    if (string8 == null) {
                        displayFirst = null;
                    }
                    else if (string8.equals("OFFERS")) {
                        displayFirst = Universe.DisplayFirst.OFFERS;
                    }
                    else if (string8.equals("THEMATICS")) {
                        displayFirst = Universe.DisplayFirst.THEMATICS;
                    }
                    else {
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + string8);
                    }
                    final UniverseEntity universeEntity = new UniverseEntity(string3, string4, string5, string6, string7, displayFirst);
                    ArrayList<OfferMosaicEntity> orDefault;
                    // A missing map entry falls back to a new empty list, so every result carries
                    // non-null offer and thematic lists.
                    if ((orDefault = arrayMap.getOrDefault(acquire.getString(columnIndexOrThrow), null)) == null) {
                        orDefault = new ArrayList<OfferMosaicEntity>();
                    }
                    ArrayList<ThematicEntity> orDefault2;
                    if ((orDefault2 = arrayMap2.getOrDefault(acquire.getString(columnIndexOrThrow), null)) == null) {
                        orDefault2 = new ArrayList<ThematicEntity>();
                    }
                    list.add(new UniverseWithOffersAndThematics(universeEntity, orDefault, orDefault2));
                }
                // The transaction is marked successful only after every row has been built; an
                // exception anywhere leaves endTransaction to roll it back.
                database.setTransactionSuccessful();
                return list;
            }
            finally {
                acquire.close();
            }
        }
        finally {
            database.endTransaction();
        }
    }
    
    /**
     * The prepared statement goes back to Room's pool only when this object is finalized, so it
     * stays valid for every call made before then.
     */
    public final void finalize() {
        this.statement.release();
    }
}

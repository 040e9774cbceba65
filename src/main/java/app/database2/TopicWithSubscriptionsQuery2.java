/*
 * Loads sections together with their links in two passes over one cursor, all inside a single
 * transaction. The first pass collects each row's id as a key in a LongSparseArray.
 * dao.fetchLinksByParent is then handed that map, and the second pass pairs each section with the
 * list stored under its id.
 */
package app.database2;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;

import app.entity.OtherLinkEntity;
import app.entity.OtherLinkSectionEntity;
import app.entity.OtherLinkSectionsAndOtherLink;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TopicWithSubscriptionsQuery2 implements Callable<List<OtherLinkSectionsAndOtherLink>> {
    public final RoomSQLiteQuery statement;
    public final OtherLinkDaoImpl dao;

    public TopicWithSubscriptionsQuery2(OtherLinkDaoImpl otherLinkDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = otherLinkDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public List<OtherLinkSectionsAndOtherLink> call() throws Exception {
        ArrayList arrayList;
        this.dao.database.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.dao.database, this.statement, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "title");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
                // First pass collects the section ids, so their links can be loaded in one go.
                LongSparseArray<ArrayList<OtherLinkEntity>> longSparseArray = new LongSparseArray<>();
                while (query.moveToNext()) {
                    long j = query.getLong(columnIndexOrThrow2);
                    // A repeated id keeps its first list, so two rows with id 7 share one entry.
                    if (((ArrayList) longSparseArray.get(j, null)) == null) {
                        longSparseArray.put(j, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row; without it the second loop's moveToNext would
                // return false at once and the result would be empty.
                query.moveToPosition(-1);
                this.dao.fetchLinksByParent(longSparseArray);
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    OtherLinkSectionEntity otherLinkSectionEntity = new OtherLinkSectionEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow));
                    otherLinkSectionEntity.rank = query.getInt(columnIndexOrThrow2);
                    ArrayList arrayList2 = (ArrayList) longSparseArray.get(query.getLong(columnIndexOrThrow2), null);
                    // An id with no list in the map still gets a new empty list, so every
                    // OtherLinkSectionsAndOtherLink holds a non-null list.
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }
                    arrayList.add(new OtherLinkSectionsAndOtherLink(otherLinkSectionEntity, arrayList2));
                }
                // Marked successful only after every row is built; an exception earlier leaves the
                // transaction to roll back in the outer finally.
                this.dao.database.setTransactionSuccessful();
            } finally {
                query.close();
                this.statement.release();
            }
        } finally {
            this.dao.database.endTransaction();
        }
        return arrayList;
    }
}

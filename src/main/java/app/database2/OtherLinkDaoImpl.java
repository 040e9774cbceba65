/*
 * Room data-access code for link sections and their links. Each interface method hands a Callable
 * to CoroutinesRoom.execute, which runs it and resumes the given Continuation with its result. The
 * callables receive this instance and reach the database and the two insertion adapters through
 * its public final fields. Read methods acquire and bind their SQL here. fetchLinksByParent fills
 * caller-supplied lists of links grouped by parent id, splitting large key sets into several
 * queries.
 */
package app.database2;

import java.util.concurrent.Callable;
import app.entity.OtherLinkSectionsAndOtherLink;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.entity.OtherLinkEntity;
import app.entity.OtherLinkSectionEntity;

import java.util.ArrayList;
import java.util.List;

public final class OtherLinkDaoImpl implements VariantRepository {
  public final RoomDatabase database;

  public final OtherLinksSectionInserter sectionInserter;

  public final OtherLinkInserter linkInserter;

  public OtherLinkDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.sectionInserter = new OtherLinksSectionInserter(__db);
    this.linkInserter = new OtherLinkInserter(__db);
  }

  @Override
  public Object addVariant(final OtherLinkEntity link, final Continuation<Object> $completion) {
    // The true flag runs the callable inside a transaction, and the result reaches the caller
    // through $completion.
    return CoroutinesRoom.execute(database, true, new InsertSubscriptionTransaction(this, link), $completion);
  }

  @Override
  public Object removeVariants(final List<?> links,
      final Continuation<Object> $completion) {
    return CoroutinesRoom.execute(database, true, new DeleteLinksCallable(this, links), $completion);
  }

  @Override
  public Object removeVariant(final int parentId, final Continuation<? super Integer> $completion) {
    // This only counts: the result is the number of other_link rows whose parentId equals the
    // argument, or 0 when there are none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT COUNT(id) FROM other_link WHERE parentId = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    // The signal lets Room abort the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal,
        new CountLinksQuery(this, _statement), $completion);
  }

  @Override
  public Object clearVariants(final Continuation<? super Integer> $completion) {
    // Counts every row of other_links_section; with no placeholders the acquire size is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT COUNT(id) FROM other_links_section", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal,
        new CountSectionsQuery(this, _statement), $completion);
  }

  @Override
  public Object findVariant(final Continuation<? super List<OtherLinkSectionsAndOtherLink>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM other_links_section", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The true flag makes every read the callable performs share one transaction.
    return CoroutinesRoom.execute(database, true, _cancellationSignal,
        new TopicWithSubscriptionsQuery2(this, _statement), $completion);
  }

  @Override
  public Object addVariants(final List<?> sections,
      final Continuation<Object> $completion) {
    return CoroutinesRoom.execute(database, true, new DeleteSectionsCallable(this, sections), $completion);
  }

  @Override
  public Object updateVariant(final OtherLinkSectionEntity section,
      final Continuation<Object> $completion) {
    return CoroutinesRoom.execute(database, true, new InsertTopicTransaction(this, section), $completion);
  }

  /**
   * The caller owns _map: each key is a parent id and each value is the list that receives that
   * parent's links. Rows are appended, so a list keeps any items it already had, and a key with no
   * matching rows leaves its list untouched.
   */
  public final void fetchLinksByParent(final LongSparseArray<ArrayList<OtherLinkEntity>> _map) {
    final boolean _map_0 = _map.size() == 0 ? true : false;
    if (_map_0) {
      return;
    }
    // Query in chunks of at most 999 keys.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<OtherLinkEntity>> _tmpInnerMap;
      _tmpInnerMap = new LongSparseArray<ArrayList<OtherLinkEntity>>(999);
      final int __limit = _map.size();
      int _tmpIndex = 0;
      int _mapIndex = 0;
      // The inner maps hold the same list objects as _map, so recursive calls append straight into
      // the caller's lists. For example, 2500 keys give batches of 999 and 999 inside the loop,
      // then 502 after it.
      while (_tmpIndex < __limit) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _mapIndex++;
        if (_mapIndex == 999) {
          fetchLinksByParent(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<OtherLinkEntity>>(999);
          _mapIndex = 0;
        }
      }
      // Flushes the last partial batch. When the size is an exact multiple of 999, _mapIndex is 0
      // here, so no empty call is made.
      if ((_mapIndex > 0)) {
        fetchLinksByParent(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `title`,`redirect_url`,`iconSvg`,`iconUrl`,`parentId`,`id` FROM `other_link` WHERE `parentId` IN (");
    final int _inputSize = _map.size();
    // Adds one comma-separated ? per key, so 3 keys give (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    int _relationIndex = 0;
    while (_relationIndex < _map.size()) {
      _statement.bindLong(_argIndex, _map.keyAt(_relationIndex));
      _relationIndex++;
      _argIndex++;
    }
    final Cursor cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _parentIdIndex = CursorUtil.getColumnIndex(cursor, "parentId");
      // Without a parentId column, rows can't be matched to lists, so nothing is added.
      if (_parentIdIndex == -1) {
        return;
      }
      while (cursor.moveToNext()) {
        final long _tmpParentId = cursor.getLong(_parentIdIndex);
        // Rows whose parent id is not a key in _map get null here and are skipped.
        final ArrayList<OtherLinkEntity> _tmpRelation = _map.get(_tmpParentId, null);
        if (_tmpRelation != null) {
          final String _tmpTitle;
          // Columns are read by position, which holds only while the SELECT keeps title,
          // redirect_url, iconSvg, iconUrl, parentId and id in that order.
          if (cursor.isNull(0)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(0);
          }
          final String _tmp_1;
          if (cursor.isNull(1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(1);
          }
          final String _tmp_2;
          if (cursor.isNull(2)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(2);
          }
          final String _tmp_3;
          if (cursor.isNull(3)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(3);
          }
          final OtherLinkEntity _item = new OtherLinkEntity(_tmpTitle, _tmp_1, _tmp_2, _tmp_3);
          // sectionId takes the parentId column and rank takes the id column, mirroring how
          // OtherLinkInserter binds them.
          _item.sectionId = cursor.getInt(4);
          _item.rank = cursor.getInt(5);
          _tmpRelation.add(_item);
        }
      }
    } finally {
      // Closing in finally frees the cursor even when reading a row throws.
      cursor.close();
    }
  }
}

/*
 * Room data-access code for the websites table. Its suspend-style methods hand Callables to
 * CoroutinesRoom.execute and resume the given Continuation with the result, and one method returns
 * a LiveData stream. Writes go through one insertion adapter built in the constructor, which turns
 * each WebsiteEntity into an 18-column INSERT OR REPLACE row, storing the kind enum as its name
 * and nullable flags as 1, 0 or NULL. loadProducts decodes rows the same way, using parseKind for
 * the enum, so bind, loadProducts and parseKind must change together. Lookups by identifier or id
 * bind their argument here and pass row mapping to separate query callables.
 */
package app.database2;

import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.altetor.api.json.Website;

import app.entity.WebsiteEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WebsiteDaoImpl implements ProductService {
  /**
   * Public so that callables given this instance can reach it.
   */
  public final RoomDatabase database;

  /**
   * Created once and reused for every save; an EntityInsertionAdapter keeps one compiled statement
   * and rebinds it for each entity.
   */
  public final EntityInsertionAdapter<WebsiteEntity> websiteInserter;

  public WebsiteDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // This anonymous adapter's createQuery and bind together fix the stored format of a website
    // row.
    this.websiteInserter = new EntityInsertionAdapter<WebsiteEntity>(__db) {
      @Override
      public final String createQuery() {
        // Eighteen placeholders, one per listed column; bind must fill them from 1 to 18 in this
        // same order.
        return "INSERT OR REPLACE INTO `websites` (`id`,`name`,`domain`,`identifier`,`trackingId`,`logoUrl`,`logoNegativeUrl`,`pictogramUrl`,`announcementImageUrl`,`currency`,`merchantId`,`kind`,`active`,`firstOfferDate`,`company`,`mosaicOrderable`,`showInOfferHistory`,`matchingUniverseId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement stmt, WebsiteEntity value) {
        // Each nullable String binds NULL or its text unchanged.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.domain == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.domain);
        }
        if (value.identifier == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.identifier);
        }
        if (value.trackingId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.trackingId);
        }
        if (value.logoUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.logoUrl);
        }
        if (value.logoNegativeUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.logoNegativeUrl);
        }
        if (value.pictogramUrl == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.pictogramUrl);
        }
        if (value.announcementImageUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.announcementImageUrl);
        }
        if (value.currency == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.currency);
        }
        if (value.merchantId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.merchantId);
        }
        // kind is stored as its constant's name, so BLOG is written as the text "BLOG". A constant
        // missing from the switch throws, which makes the whole save fail, so a new constant needs
        // a case here and in parseKind.
        final String _tmp;
        if (value.kind == null) {
          stmt.bindNull(12);
        } else {
          switch (value.kind) {
            case SHOP:
              _tmp = "SHOP";
              break;
            case BLOG:
              _tmp = "BLOG";
              break;
            case BACKOFFICE:
              _tmp = "BACKOFFICE";
              break;
            case OTHER:
              _tmp = "OTHER";
              break;
            default:
              throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value.kind);
          }
          stmt.bindString(12, _tmp);
        }
        // A nullable Boolean becomes 1, 0 or NULL, so a missing flag stays distinct from false
        // when read back.
        final Integer _tmp_1;
        final Boolean _tmp_2 = value.active;
        if (_tmp_2 == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp_2 ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        // firstOfferDate is stored as text, with no date parsing here.
        if (value.firstOfferDate == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.firstOfferDate);
        }
        if (value.company == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.company);
        }
        // The same three-state encoding applies to mosaicOrderable (placeholder 16) and
        // showInOfferHistory (placeholder 17).
        final Integer _tmp_3;
        final Boolean _tmp_4 = value.mosaicOrderable;
        if (_tmp_4 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_4 ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_3);
        }
        final Integer _tmp_5;
        final Boolean _tmp_6 = value.showInOfferHistory;
        if (_tmp_6 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_6 ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        if (value.matchingUniverseId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.matchingUniverseId);
        }
      }
    };
  }

  @Override
  public Object saveProducts(final List<WebsiteEntity> websites, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable in a Room transaction on top of the explicit one opened
    // inside it.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
        // no website from the list is kept. An empty list commits nothing.
        database.beginTransaction();
        try {
          websiteInserter.insert(websites);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object loadProducts(final Continuation<? super List<WebsiteEntity>> $completion) {
    // Has no arguments; the callable's finally block releases it once the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM websites", 0);
    // The signal lets the running query be aborted when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal,
        new Callable<List<WebsiteEntity>>() {
      @Override
      public List<WebsiteEntity> call() throws Exception {
        Cursor wrapper_ = DBUtil.query(database, _statement, false, null);
        try {
          // Every index is resolved once before the loop. A missing column throws
          // IllegalArgumentException, and the finally block still closes the cursor and releases
          // the statement.
          int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(wrapper_, "id");
          int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(wrapper_, "name");
          int cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(wrapper_, "domain");
          int cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(wrapper_, "identifier");
          int cursorIndexOfTrackingId = CursorUtil.getColumnIndexOrThrow(wrapper_, "trackingId");
          int cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(wrapper_, "logoUrl");
          int cursorIndexOfLogoNegativeUrl = CursorUtil.getColumnIndexOrThrow(wrapper_, "logoNegativeUrl");
          int cursorIndexOfPictogramUrl = CursorUtil.getColumnIndexOrThrow(wrapper_, "pictogramUrl");
          int cursorIndexOfAnnouncementImageUrl = CursorUtil.getColumnIndexOrThrow(wrapper_, "announcementImageUrl");
          int cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(wrapper_, "currency");
          int cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(wrapper_, "merchantId");
          int cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(wrapper_, "kind");
          int cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(wrapper_, "active");
          int cursorIndexOfFirstOfferDate = CursorUtil.getColumnIndexOrThrow(wrapper_, "firstOfferDate");
          int cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(wrapper_, "company");
          int cursorIndexOfMosaicOrderable = CursorUtil.getColumnIndexOrThrow(wrapper_, "mosaicOrderable");
          int cursorIndexOfShowInOfferHistory = CursorUtil.getColumnIndexOrThrow(wrapper_, "showInOfferHistory");
          int cursorIndexOfMatchingUniverseId = CursorUtil.getColumnIndexOrThrow(wrapper_, "matchingUniverseId");
          // Presized to the row count; an empty table gives an empty list.
          final List<WebsiteEntity> __result = new ArrayList<>(wrapper_.getCount());
          while (wrapper_.moveToNext()) {
            final WebsiteEntity _item;
            final String _tmp;
            if (wrapper_.isNull(cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = wrapper_.getString(cursorIndexOfId);
            }
            final String _tmp_1;
            if (wrapper_.isNull(cursorIndexOfName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = wrapper_.getString(cursorIndexOfName);
            }
            final String _tmp_2;
            if (wrapper_.isNull(cursorIndexOfDomain)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = wrapper_.getString(cursorIndexOfDomain);
            }
            final String _tmp_3;
            if (wrapper_.isNull(cursorIndexOfIdentifier)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = wrapper_.getString(cursorIndexOfIdentifier);
            }
            final String _tmp_4;
            if (wrapper_.isNull(cursorIndexOfTrackingId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = wrapper_.getString(cursorIndexOfTrackingId);
            }
            final String _tmp_5;
            if (wrapper_.isNull(cursorIndexOfLogoUrl)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = wrapper_.getString(cursorIndexOfLogoUrl);
            }
            final String _tmp_6;
            if (wrapper_.isNull(cursorIndexOfLogoNegativeUrl)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = wrapper_.getString(cursorIndexOfLogoNegativeUrl);
            }
            final String _tmp_7;
            if (wrapper_.isNull(cursorIndexOfPictogramUrl)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = wrapper_.getString(cursorIndexOfPictogramUrl);
            }
            final String _tmp_8;
            if (wrapper_.isNull(cursorIndexOfAnnouncementImageUrl)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = wrapper_.getString(cursorIndexOfAnnouncementImageUrl);
            }
            final String _tmp_9;
            if (wrapper_.isNull(cursorIndexOfCurrency)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = wrapper_.getString(cursorIndexOfCurrency);
            }
            final String _tmp_10;
            if (wrapper_.isNull(cursorIndexOfMerchantId)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = wrapper_.getString(cursorIndexOfMerchantId);
            }
            // kind is read with no null check and passed to parseKind, which returns null for null
            // and throws for any text other than the four names.
            final String _tmp_11 = wrapper_.getString(cursorIndexOfKind);
            final Website.Kind _tmp_12 = parseKind(WebsiteDaoImpl.this, _tmp_11);
            final Boolean _tmp_13;
            final Integer _tmp_14;
            // Flags decode as NULL to null, 0 to false and any other integer to true, mirroring
            // the 1/0 encoding in bind.
            if (wrapper_.isNull(cursorIndexOfActive)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = wrapper_.getInt(cursorIndexOfActive);
            }
            if (_tmp_14 == null) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _tmp_14 != 0;
            }
            final String _tmp_15;
            if (wrapper_.isNull(cursorIndexOfFirstOfferDate)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = wrapper_.getString(cursorIndexOfFirstOfferDate);
            }
            final String _tmp_16;
            if (wrapper_.isNull(cursorIndexOfCompany)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = wrapper_.getString(cursorIndexOfCompany);
            }
            final Boolean _tmp_17;
            final Integer _tmp_18;
            if (wrapper_.isNull(cursorIndexOfMosaicOrderable)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = wrapper_.getInt(cursorIndexOfMosaicOrderable);
            }
            if (_tmp_18 == null) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _tmp_18 != 0;
            }
            final Integer _tmp_19;
            final Boolean _tmp_20;
            if (wrapper_.isNull(cursorIndexOfShowInOfferHistory)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = wrapper_.getInt(cursorIndexOfShowInOfferHistory);
            }
            if (_tmp_19 == null) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _tmp_19 != 0;
            }
            final String _tmp_21;
            if (wrapper_.isNull(cursorIndexOfMatchingUniverseId)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = wrapper_.getString(cursorIndexOfMatchingUniverseId);
            }
            // Arguments follow the insert's column order: the decoded kind is at position 12 and
            // the flags are at 13, 16 and 17. This positional order must match WebsiteEntity's
            // constructor.
            _item = new WebsiteEntity(_tmp, _tmp_1, _tmp_2, _tmp_3, _tmp_4, _tmp_5, _tmp_6, _tmp_7, _tmp_8, _tmp_9, _tmp_10, _tmp_12, _tmp_13, _tmp_15, _tmp_16, _tmp_17, _tmp_20, _tmp_21);
            __result.add(_item);
          }
          return __result;
        } finally {
          wrapper_.close();
          // Returns the statement to Room's pool once this callable, its only user, is done with
          // it.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<WebsiteEntity>> observeProducts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM websites", 0);
    // The LiveData re-runs WebsiteListQuery while it has active observers whenever Room reports a
    // change to the websites table; false means the query runs outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"websites"}, false, new WebsiteListQuery(this, _statement));
  }

  @Override
  public Object findProduct(final String identifier, final Continuation<? super WebsiteEntity> $completion) {
    // Matches on identifier. A null argument binds NULL, and identifier = NULL is never true in
    // SQL, so no row matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM websites WHERE identifier = ?", 1);
    if (identifier == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, identifier);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal,
        new WebsiteFirstQuery(this, _statement), $completion);
  }

  @Override
  public Object updateProduct(final String id, final Continuation<? super WebsiteEntity> $completion) {
    // Only reads: it selects the website whose id equals the argument, and binding NULL for a null
    // id matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM websites WHERE id = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal,
        new WebsiteSingleQuery(this, _statement), $completion);
  }

  @Override
  public Object deleteProducts(final List<String> domains, final Continuation<Object> $completion) {
    // Hands the domains list to its callable, which runs inside a transaction.
    return CoroutinesRoom.execute(database, true, new DeleteProductsCallable(this, domains), $completion);
  }

  // Maps a stored kind string back to its enum constant.
  public static Website.Kind parseKind(final WebsiteDaoImpl dao, final String value) {
    // Null text gives a null kind, so a stored NULL decodes without throwing.
    if (value == null) {
      return null;
    }
    // Matching is exact and case-sensitive, so "Shop" throws; the cases must equal the names bind
    // writes.
    switch (value) {
      case "SHOP" : {
        return Website.Kind.SHOP;
      }
      case "BACKOFFICE" : {
        return Website.Kind.BACKOFFICE;
      }
      case "BLOG" : {
        return Website.Kind.BLOG;
      }
      case "OTHER" : {
        return Website.Kind.OTHER;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }
}

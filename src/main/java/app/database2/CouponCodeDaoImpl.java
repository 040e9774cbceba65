/*
 * Stores and reads coupon-code rows in the coupon_codes table through Room. Every write goes
 * through one INSERT OR REPLACE adapter that turns each entity into eight bound values. Reading is
 * a LiveData that re-runs LoadCouponCodesCallable whenever the table changes. Both write methods
 * hand their work to CoroutinesRoom.execute with the transaction flag set, so they suspend instead
 * of blocking the caller.
 */
package app.database2;

import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.Converters;
import app.entity.CouponCodeItemEntity;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class CouponCodeDaoImpl implements SettingsService {

    /**
     * Shared with LoadCouponCodesCallable, which reaches it through this DAO when turning stored
     * date text back into DateTime values.
     */
    public final Converters converter;

    public final RoomDatabase database;

    /**
     * Also used by UpsertCouponCodesCallable, which reaches it through this DAO inside its own
     * transaction.
     */
    public final EntityInsertionAdapter<CouponCodeItemEntity> insertAdapter;

    public CouponCodeDaoImpl(final RoomDatabase database) {
        this.converter = new Converters();
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CouponCodeItemEntity>(database) {
            // INSERT OR REPLACE makes a row that collides with an existing key replace it instead
            // of failing, so saving the same coupon again overwrites it.
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `coupon_codes` (`offerId`,`lastPurchaseOfferOn`,`websiteIdentifier`,`imageUrl`,`title`,`subtitle`,`availabilityText`,`used`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 8 must match the column order in createQuery. Each nullable text
            // field binds SQL NULL when absent, so the column holds NULL rather than a string.
            @Override
            public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final CouponCodeItemEntity couponCodeItemEntity) {
                if (couponCodeItemEntity.offerId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, couponCodeItemEntity.offerId);
                }
                CouponCodeDaoImpl.this.converter.getClass();
                // lastPurchaseOfferOn is stored as the text from String.valueOf; a null date as SQL NULL
                // (as the text "null" it made the reader's DateTime parse throw).
                if (couponCodeItemEntity.lastPurchaseOfferOn == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, String.valueOf(couponCodeItemEntity.lastPurchaseOfferOn));
                }
                if (couponCodeItemEntity.websiteIdentifier == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, couponCodeItemEntity.websiteIdentifier);
                }
                if (couponCodeItemEntity.imageUrl == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, couponCodeItemEntity.imageUrl);
                }
                if (couponCodeItemEntity.title == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, couponCodeItemEntity.title);
                }
                if (couponCodeItemEntity.subtitle == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, couponCodeItemEntity.subtitle);
                }
                if (couponCodeItemEntity.availabilityText == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, couponCodeItemEntity.availabilityText);
                }
                // used has no null case. It is stored as 1 or 0, which is the value
                // observeSettings compares against.
                supportSQLiteStatement.bindLong(8, (long) (couponCodeItemEntity.used ? 1 : 0));
            }
        };
    }

    /**
     * Returns a LiveData of coupons whose used flag equals b, newest lastPurchaseOfferOn first.
     * For b = true the bound value is 1, so only rows stored with used = 1 match. The ordering
     * compares the stored text of the date column.
     */
    @Override
    public final LiveData<List<CouponCodeItemEntity>> observeSettings(final boolean b) {
        final TreeMap<Integer, RoomSQLiteQuery> _pool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM coupon_codes WHERE used = ? ORDER BY lastPurchaseOfferOn DESC", 1);
        acquire.bindLong(1, (long) (b ? 1 : 0));
        // The LiveData runs LoadCouponCodesCallable when it becomes active, and again each time
        // the invalidation tracker reports a change to coupon_codes. The false argument means the
        // load is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"coupon_codes"}, false, new LoadCouponCodesCallable(this, acquire));
    }

    /**
     * Runs an ArrayHolder built from this DAO, the list and b through CoroutinesRoom.execute with
     * the transaction flag set, and returns the suspend result for the continuation.
     */
    @Override
    public final Object replaceSettings(final ArrayList<?> list, final boolean b, final Continuation<Object> insertCouponCodeContinuation) {
        return CoroutinesRoom.execute(this.database, true, new ArrayHolder(this, list, b), insertCouponCodeContinuation);
    }

    /**
     * Upserts every entity in list in a single transaction through UpsertCouponCodesCallable.
     */
    @Override
    public final Object saveSettings(final List<?> list, final Continuation<Object> insertCouponCodeContinuation) {
        return CoroutinesRoom.execute(this.database, true, new UpsertCouponCodesCallable(this, list), insertCouponCodeContinuation);
    }
}

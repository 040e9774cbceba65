/*
 * Stores an offer's coupon codes and its single meta row in two SQLite tables through Room
 * adapters that are built once in the constructor and reused by every call. Each public method
 * returns the result of CoroutinesRoom.execute. Writes run inside an explicit transaction. Reads
 * take a pooled RoomSQLiteQuery, run it with a cancellation signal, and release it after the
 * cursor is closed. loadItem converts its rows itself, while syncItems and fetchItem hand the work
 * to separate callables that receive this DAO, so the encodings used on write must match the
 * decoding on read.
 */
package app.database2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.Converters;
import app.entity.DetailCouponCodeItemEntity;
import app.entity.DetailCouponCodeMetaEntity;

import ch.altetor.api.json.DetailCouponCodes;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the detail coupon codes of an offer (detail_coupons_code) and their meta row
 * (detail_coupons_meta). Dates are stored as their ISO text, the status by its constant name and
 * used as 0/1.
 */
public final class DetailCouponCodeDaoImpl implements ItemService {
    public final RoomDatabase database;
    /**
     * One adapter serves every saveItems call, and its compiled INSERT is reused each time.
     */
    public final EntityInsertionAdapter<DetailCouponCodeItemEntity> codeInserter;
    public final EntityDeletionOrUpdateAdapter<DetailCouponCodeMetaEntity> metaDeleter;
    public final EntityInsertionAdapter<DetailCouponCodeMetaEntity> metaInserter;

    public DetailCouponCodeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.codeInserter = new EntityInsertionAdapter<DetailCouponCodeItemEntity>(database) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE deletes a row that collides on a unique key and inserts the
                // new one, so saving the same codes again overwrites them instead of failing.
                return "INSERT OR REPLACE INTO `detail_coupons_code` (`code`,`offerId`,`pdfUrl`,`name`,`qrCodeSVG`,`validUntilText`,`validUntil`,`status`,`statusText`,`used`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DetailCouponCodeItemEntity entity) {
                // The code is bound directly instead of through bindText, so it is the only column
                // here without a null path; loadItem reads it back without an isNull check.
                statement.bindString(1, entity.getCode());
                bindText(statement, 2, entity.getOfferId());
                bindText(statement, 3, entity.getPdfUrl());
                bindText(statement, 4, entity.getName());
                bindText(statement, 5, entity.getQrCodeSVG());
                bindText(statement, 6, entity.getValidUntilText());
                // The value is written with toString and read back through Converters.toDateTime
                // in loadItem, so those two formats must agree.
                bindText(statement, 7, entity.getValidUntil() == null ? null : entity.getValidUntil().toString());
                bindText(statement, 8, entity.getStatus() == null ? null : entity.getStatus().name());
                bindText(statement, 9, entity.getStatusText());
                // The column keeps three states: null is written as NULL, true as 1 and false as
                // 0, and loadItem reverses this with != 0.
                Boolean used = entity.getUsed();
                if (used == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, used ? 1L : 0L);
                }
            }
        };
        this.metaDeleter = new EntityDeletionOrUpdateAdapter<DetailCouponCodeMetaEntity>(database) {
            @Override
            protected String createQuery() {
                // Only offerId is bound, so any meta entity with the right offerId removes the
                // stored row, whatever its other fields hold.
                return "DELETE FROM `detail_coupons_meta` WHERE `offerId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DetailCouponCodeMetaEntity entity) {
                statement.bindString(1, entity.getOfferId());
            }
        };
        this.metaInserter = new EntityInsertionAdapter<DetailCouponCodeMetaEntity>(database) {
            @Override
            protected String createQuery() {
                // A meta row that collides on a unique key is replaced, so saveMeta acts as an
                // upsert.
                return "INSERT OR REPLACE INTO `detail_coupons_meta` (`offerId`,`offerTitle`,`offerSubtitle`,`title`,`subtitle`,`availabilityText`,`imageUrl`,`_showUsedButton`,`_showAvailableButton`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DetailCouponCodeMetaEntity entity) {
                statement.bindString(1, entity.getOfferId());
                bindText(statement, 2, entity.getOfferTitle());
                bindText(statement, 3, entity.getOfferSubtitle());
                bindText(statement, 4, entity.getTitle());
                bindText(statement, 5, entity.getSubtitle());
                bindText(statement, 6, entity.getAvailabilityText());
                bindText(statement, 7, entity.getImageUrl());
                // The two button fields are bound as text, unlike the Boolean used column of the
                // code rows.
                bindText(statement, 8, entity.get_showUsedButton());
                bindText(statement, 9, entity.get_showAvailableButton());
            }
        };
    }

    /**
     * This helper sends a null value to bindNull, so bindString is never given null.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Object saveItems(final List<DetailCouponCodeItemEntity> entities, final Continuation<? super Unit> continuation) {
        // The true flag makes Room run this block on its transaction executor. The atomic unit is
        // the begin/end pair inside it, and it is committed only if setTransactionSuccessful runs
        // first.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                // The whole list goes in one transaction, so if one insert throws, endTransaction
                // rolls back every code in the batch.
                codeInserter.insert(entities);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object loadItem(final String offerId, final boolean used, final Continuation<? super List<DetailCouponCodeItemEntity>> continuation) {
        // The query is taken from Room's pool before the coroutine starts and released in the
        // finally below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM detail_coupons_code WHERE offerId = ? AND used = ?", 2);
        statement.bindString(1, offerId);
        // The flag is encoded as 0/1, as on insert. Rows whose used is NULL match neither value,
        // because NULL = ? is never true in SQL.
        statement.bindLong(2, used ? 1L : 0L);
        // The signal lets the running query be cancelled together with the calling coroutine.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, () -> {
            final Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                // Column positions are looked up by name once before the loop, so the result does
                // not depend on the column order of SELECT *. A missing column throws.
                final int code = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                final int offer = CursorUtil.getColumnIndexOrThrow(cursor, "offerId");
                final int pdfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "pdfUrl");
                final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int qrCodeSVG = CursorUtil.getColumnIndexOrThrow(cursor, "qrCodeSVG");
                final int validUntilText = CursorUtil.getColumnIndexOrThrow(cursor, "validUntilText");
                final int validUntil = CursorUtil.getColumnIndexOrThrow(cursor, "validUntil");
                final int status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                final int statusText = CursorUtil.getColumnIndexOrThrow(cursor, "statusText");
                final int usedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "used");
                // The list is presized to the row count, and zero rows give an empty list rather
                // than null.
                final List<DetailCouponCodeItemEntity> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Enum valueOf throws IllegalArgumentException for a stored name that matches
                    // no current constant, and that aborts the whole read.
                    final String statusName = cursor.isNull(status) ? null : cursor.getString(status);
                    result.add(new DetailCouponCodeItemEntity(
                            cursor.getString(code),
                            cursor.isNull(offer) ? null : cursor.getString(offer),
                            cursor.isNull(pdfUrl) ? null : cursor.getString(pdfUrl),
                            cursor.isNull(name) ? null : cursor.getString(name),
                            cursor.isNull(qrCodeSVG) ? null : cursor.getString(qrCodeSVG),
                            cursor.isNull(validUntilText) ? null : cursor.getString(validUntilText),
                            Converters.toDateTime(cursor.isNull(validUntil) ? null : cursor.getString(validUntil)),
                            statusName == null ? null : DetailCouponCodes.DetailCouponCodeItem.Status.valueOf(statusName),
                            cursor.isNull(statusText) ? null : cursor.getString(statusText),
                            cursor.isNull(usedColumn) ? null : cursor.getInt(usedColumn) != 0));
                }
                return result;
            } finally {
                // The cursor and the pooled query are freed even if a row conversion throws.
                cursor.close();
                statement.release();
            }
        }, continuation);
    }

    @Override
    public Object syncItems(final List<String> items, final String id, final boolean flag, final Continuation<Object> continuation) {
        // The id list is copied, so changes the caller makes after this call do not reach the
        // callable.
        return CoroutinesRoom.execute(database, true, new DeleteUnusedCouponsCallable(this, new ArrayList<>(items), id, flag), continuation);
    }

    @Override
    public Object deleteItem(final DetailCouponCodeMetaEntity item, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                // The count of deleted rows is dropped, so a missing meta row is not an error.
                metaDeleter.handle(item);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object saveMeta(final DetailCouponCodeMetaEntity item, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                metaInserter.insert(item);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object fetchItem(final String id, final Continuation<? super DetailCouponCodeMetaEntity> continuation) {
        // The bound query goes to LoadOfferCallable together with this DAO. Like loadItem, it runs
        // as a read with a cancellation signal.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM detail_coupons_meta WHERE offerId = ?", 1);
        statement.bindString(1, id);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new LoadOfferCallable(this, statement), continuation);
    }
}

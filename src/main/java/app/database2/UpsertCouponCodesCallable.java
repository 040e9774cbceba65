/*
 * Inserts or replaces a whole list of coupon codes through CouponCodeDaoImpl's insert adapter
 * within one transaction. An exception during the batch skips setTransactionSuccessful, and
 * endTransaction then rolls every row back.
 */
package app.database2;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class UpsertCouponCodesCallable implements Callable<Unit> {
    public final CouponCodeDaoImpl dao;

    public final List coupons;

    public UpsertCouponCodesCallable(final CouponCodeDaoImpl dao, final List coupons) {
        this.dao = dao;
        this.coupons = coupons;
    }

    @Override
    public final Unit call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.coupons);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}

package app.screens

import app.entity.CouponCodeItemEntity
import com.altetor.qoqa.views.fragments.AccountCouponCodesFragment
import kotlin.jvm.internal.Lambda

class CouponCodeItems(
    private val coupons: List<CouponCodeItemEntity>,
    private val fragment: AccountCouponCodesFragment,
) : Lambda(4), Function4<t1.g_2, Int, d2.g_2, Int, Unit> {
    override fun invoke(
        LazyRow: t1.g_2,
        index: Int,
        composer: d2.g_2,
        changed: Int,
    ) {
        var dirty = changed
        // Unset parameter bits mean the state is unknown, so LazyRow and index are compared now,
        // and the higher value marks a change.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.H(LazyRow)) {
                4
            } else {
                2
            }) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.i(index)) {
                0x20
            } else {
                0x10
            })
        }
        // skip when the inputs are unchanged and the composer allows skipping
        if ((dirty and 0x2db) != 146 || !composer.r()) {
            // index must lie within coupons, and an out-of-range index throws.
            val coupon = coupons[index]
            fragment.renderContent(coupon, composer, 0x48)
        } else {
            composer.v()
        }
    }
}

/*
 * Renders the coupon-code item at a given index through AccountCouponCodesFragment.renderContent,
 * unless the flag and composer checks let the call be skipped.
 */
package app.screens

import app.entity.CouponCodeItemEntity
import com.altetor.qoqa.views.fragments.AccountCouponCodesFragment
import kotlin.jvm.internal.Lambda

/**
 * Renders each coupon-code LazyColumn item.
 */
class CouponCodesItemContent(
    private val items: List<CouponCodeItemEntity>,
    private val fragment: AccountCouponCodesFragment,
) : Lambda<kotlin.Unit>(4), Function4<t1.g_2, Int, d2.g_2, Int, kotlin.Unit> {

    override fun invoke(scope: t1.g_2, index: Int, composer: d2.g_2, flags: Int) {
        var changedBits = flags
        // Example: with flags 0 and both composer checks false, changedBits becomes 2 and then 18;
        // 18 and 731 is 18, not 146, so the item renders.
        if ((flags and 14) == 0) {
            changedBits = changedBits or if (composer.H(scope)) 4 else 2
        }

        // Skip the item when neither the scope nor the index changed
        if (((if ((flags and 112) == 0) changedBits or (if (composer.i(index)) 32 else 16) else changedBits) and 731) != 146 || !composer.r()) {
            d2.d0_2.a_5
            val item = items[index]
            AccountCouponCodesFragment.renderContent(fragment, item, composer, 0x48) // 72 = 0x48
        } else {
            composer.v()
        }
    }
}

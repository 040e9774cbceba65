/*
 * Item renderer for a lazy list of coupons: each call looks up the coupon at the given index and
 * asks the fragment to draw it.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.entity.CouponCodeItemEntity
import com.altetor.qoqa.views.fragments.AccountCouponCodesFragment

class CouponCodeItems(
    private val coupons: List<CouponCodeItemEntity>,
    private val fragment: AccountCouponCodesFragment,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        LazyRow: LazyItemScope,
        index: Int,
    ) {
            // The index must be valid for the list, since an out-of-range index throws here.
            val coupon = coupons[index]
            fragment.renderContent(coupon)
    }
}

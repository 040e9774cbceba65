/*
 * A Compose content lambda that calls the coupon codes fragment's renderContent with the stored
 * coupon item and the stored change flags, with 1 ORed in.
 */
package app.screens

import app.entity.CouponCodeItemEntity
import com.altetor.qoqa.views.fragments.AccountCouponCodesFragment

class CouponCodesContent2(
    private val fragment: AccountCouponCodesFragment,
    private val state: CouponCodeItemEntity,
    private val changedFlags: Int
) : (d2.g_2, Int) -> Unit {
    override fun invoke(composer: d2.g_2, invalid: Int) {
        // The incoming invalid argument is not read. For example, changedFlags 4 becomes 5.
        val flags = changedFlags or 1
        fragment.renderContent(state, composer, flags)
    }
}

/*
 * Refreshes coupon codes by casting the view model's coupon service to CouponCodesRepository.
 */
package app.viewmodel2

import app.models.CouponCodesRepository

class CouponCodesRefreshCoroutine(private val viewModel: CouponsViewModel) {
    suspend operator fun invoke() {
        (viewModel.couponService as CouponCodesRepository).refresh()
    }
}

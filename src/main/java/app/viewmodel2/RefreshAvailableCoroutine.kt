/*
 * Fetches only the available vouchers through the view model's coupon service.
 */
package app.viewmodel2

class RefreshAvailableCoroutine(private val viewModel: CouponCodeViewModel) {
    suspend operator fun invoke() {
        viewModel.couponService.fetchAvailableVoucher()
    }
}

/*
 * Fetches available vouchers, then used ones; a failure in the first call skips the second.
 */
package app.viewmodel2

class CouponRefreshAllCoroutine(
    private val viewModel: CouponCodeViewModel
) {
    suspend operator fun invoke() {
        viewModel.couponService.fetchAvailableVoucher()
        viewModel.couponService.fetchUsedVoucher()
    }
}

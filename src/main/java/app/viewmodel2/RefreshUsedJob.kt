/*
 * Suspends while the coupon service fetches the used voucher.
 */
package app.viewmodel2

class RefreshUsedJob(
    val viewModel: CouponCodeViewModel
) {
	suspend fun run() {
        viewModel.couponService.fetchUsedVoucher()
    }
}

/*
 * Resolves the offer id through the coupon service inside retryIO, stores it there, then starts a
 * separate coroutine that refreshes all coupons.
 */
package app.viewmodel2

import app.interop.ViewFinder
import app.support2.CoroutineErrorHandler
import app.support2.retryIO
import kotlinx.coroutines.launch

suspend fun fetchCouponsJob(viewModel: CouponCodeViewModel, offerId: String) {
    retryIO {
        // A null offer id throws, so the block fails instead of storing null.
        viewModel.couponService.offerId = viewModel.couponService.getOfferId(offerId) ?: throw Exception("OfferId is null!")
        ViewFinder.scopeOf(viewModel).launch(CoroutineErrorHandler()) {
            CouponRefreshAllCoroutine(viewModel)()
        }
    }
}

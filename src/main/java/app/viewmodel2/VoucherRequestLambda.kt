/*
 * Redeems a voucher code and returns a success flag with an optional error detail. If the request
 * fails, it returns false with the first server error's detail, or null when there is none. On
 * success it starts a background refresh of the discounts and segment identification, pops the
 * content state and returns true.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import app.support2.errorsOf
import kotlinx.coroutines.launch
import retrofit2.HttpException

class VoucherRequestLambda(private val viewModel: AccountDiscountsViewModel) : suspend (String) -> Pair<Boolean, String?> {

    override suspend fun invoke(voucherCode: String): Pair<Boolean, String?> {
        try {
            viewModel.discountRepository.requestVoucher(voucherCode)
        } catch (e: Exception) {
            val detail = (e as? HttpException).errorsOf().errors?.firstOrNull()?.detail
            return Pair(false, detail)
        }

        try {
            viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
                RefreshDiscountsAction(viewModel).refreshDiscounts()
                viewModel.identifySegment()
            }.also { job ->
                val contentState = viewModel.contentState
                // This runs right after the launch, not after the refresh has finished.
                contentState.value = contentState.value?.pop()
            }
            return Pair(true, null)
        } catch (e: Exception) {
            return Pair(false, (e as? HttpException).errorsOf().errors?.firstOrNull()?.detail)
        }
    }
}

/*
 * Moves an order's delivery to the given year, month and day, then puts the returned order into
 * the view model. On failure, loading is still cleared. Only an HttpException whose parsed errors
 * include 34 shows anything, and other errors end silently.
 */
package app.viewmodel2

import ch.alpsoft.qoqa.ui.R
import app.support2.ViewUtils
import retrofit2.HttpException

class DeliveryDateUpdateCoroutine(
    private val viewModel: CheckoutPaymentSuccessViewModel,
    private val orderId: String,
    private val year: Int,
    private val month: Int,
    private val day: Int
) {

    suspend fun run() {
        try {
            val order = viewModel.orderRepository.getOrderOnDate(orderId, year, month, day)
            viewModel.loading.value = false
            viewModel.order.value = order
        } catch (e: Exception) {
            viewModel.loading.value = false
            when (e) {
                is HttpException -> {
                    // The error body is parsed again below to read its first error.
                    if (ViewUtils.parseErrors(e).hasErrors(34)) {
                        val error =
                            ViewUtils.parseErrors(
                                e
                            ).errors?.firstOrNull()
                        // A first error with a non-blank detail is shown as it is, with a missing
                        // title shown as empty. Otherwise, a fixed edit-date error message is
                        // shown.
                        if (error != null && !error.detail.isNullOrBlank()) {
                            viewModel.replaceContent(
                                error.title.orEmpty(),
                                error.detail.orEmpty()
                            )
                        } else {
                            viewModel.showMessage(
                                R.string.account_order_item_edit_date,
                                R.string.order_change_delivery_date_error
                            )
                        }
                    }
                }
            }
        }
    }

}

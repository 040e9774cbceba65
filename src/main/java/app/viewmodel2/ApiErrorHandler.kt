/*
 * Handles a failed request for the checkout payment success view model by stopping loading, then
 * showing the first API error's title and detail, or a generic message.
 */
package app.viewmodel2

import app.support2.parseErrors
import ch.alpsoft.qoqa.ui.R
import retrofit2.HttpException

class ApiErrorHandler(
    val viewModel: CheckoutPaymentSuccessViewModel
) : (Throwable) -> Unit {

    /**
     * Parses an HttpException; any other Throwable shows the generic error message.
     */
    override fun invoke(it: Throwable) {
        viewModel.loading.value = false
        if (it !is HttpException) {
            viewModel.showMessage(R.string.comment_post_error, null)
            return
        }
        val api = parseErrors(it as HttpException)
        val tmp0_firstOrNull = api.getErrors()
        val tmp1 = if (tmp0_firstOrNull != null) tmp0_firstOrNull.firstOrNull() else null
        val tmp2 = if (tmp1 != null) tmp1.getTitle() else null
        // A null or empty error list, or a first error whose title is null or blank, falls back to
        // the generic message.
        if (!(tmp1 != null && tmp2 != null && !tmp2.isBlank())) {
            viewModel.showMessage(R.string.comment_post_error, null)
        } else {
            val tmp4 = tmp1.getTitle()
            viewModel.replaceContent(tmp4, tmp1.getDetail())
        }
    }
}

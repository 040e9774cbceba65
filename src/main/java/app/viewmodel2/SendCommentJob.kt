/*
 * Saves the comment as the session pseudo while loading is shown, then runs onSuccess; on any
 * failure it clears loading and reports an error.
 */
package app.viewmodel2

import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import retrofit2.HttpException

suspend fun sendCommentJob(
    viewModel: CheckoutPaymentSuccessViewModel,
    comment: String,
    onSuccess: () -> Any?,
) {
    try {
        viewModel.loading.value = true
        viewModel.session.updatePseudo(comment)

        // An exception thrown by onSuccess also lands in the catch below.
        onSuccess()
    } catch (error: Exception) {
        viewModel.loading.value = false

        val errorHttp = error as? HttpException

        val body = errorHttp?.run { ViewUtils.parseErrors(this).firstOrNull() }

        // The generic string is used when the error isn't HTTP, parses to no error, or has a blank
        // detail.
        if (body == null || body.detail.isNullOrBlank()) {
            viewModel.showMessage(
                R.string.choose_pseudo_error,
                null,
            )
        } else {
            viewModel.replaceContent(
                header = body.title,
                message = body.detail ?: "",
            )
        }
    }
}

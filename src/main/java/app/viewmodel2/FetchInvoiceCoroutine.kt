/*
 * Loads an order's invoice for the guest-register screen and copies its reference and e-mail into
 * the view model. If the signed-in user owns the order, the dialog is cleared and navigation
 * continues. If the order's user is not a guest, it goes to login; otherwise it stays put. Any
 * failure becomes an error dialog pushed on the view model's dialog stack.
 */
package app.viewmodel2

import logging.Logger2

import app.screens.GuestRegisterToLoginAction
import app.support2.toRestApiError
import retrofit2.HttpException

class FetchInvoiceCoroutine(
    private val viewModel: GuestRegisterViewModel,
    private val orderId: String,
    private val email: String
) {
    suspend fun invokeSuspend() {
        try {
            val service = viewModel.registrationService
            val authHeader = service.getAuthorizationHeader()
            // A missing authorization header is sent as an empty string.
            val invoice = service.api.getInvoice(
                authHeader ?: "",
                orderId,
                service.appConfig.currentLanguage,
                email
            )

            viewModel.lastName = invoice.orderReference
            viewModel.email = invoice.userEmail ?: ""
            viewModel.state.value = GuestRegisterViewModel.State(false, viewModel.email)

            val currentUserId = service.user?.id
            if (currentUserId != null && currentUserId == invoice.userId) {
                viewModel.clearDialog()
                NavigateAfterGuestRegisterAction(viewModel)()
            } else if (invoice.userGuest == false) {
                viewModel.navigateTo(
                    GuestRegisterToLoginAction(null, null, viewModel.email, true, true)
                )
            }
        } catch (e: Exception) {
            Logger2.d(e)
            // Only the first REST API error is shown. A non-HTTP exception gives an empty title
            // and message, and dismissing the dialog pops it off again.
            val error = (e as? HttpException).toRestApiError().firstOrNull()
            val title = error?.title ?: ""
            val message = error?.detail ?: ""

            viewModel.dialog.value = viewModel.dialog.value?.push(
                ErrorDialogContent({ viewModel.dialog.value = viewModel.dialog.value?.pop() }, title, message).let { content -> @androidx.compose.runtime.Composable { content() } }
            )
        }
    }
}

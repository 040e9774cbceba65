package app.viewmodel2

import com.altetor.qoqa.exceptions.NotConnectedException
import logging.Logger2

/**
 * Deletes the card [cardId] once the user confirmed it (CardDeleteDialogContent), then reloads the list and closes
 * the confirmation. A failed request closes it too and shows the server's error in its place.
 */
class DeleteCardCoroutine(
    private val viewModel: AccountPaymentMethodsViewModel,
    private val cardId: String,
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            with(viewModel.paymentRepository) {
                val token = sessionStore.getAuthorizationHeader() ?: throw NotConnectedException()
                api.deleteCard(token = token, id = cardId, locale = configStore.currentLanguage)
            }
            viewModel.refreshCards()
            viewModel.consumeDialog()
        } catch (e: Exception) {
            Logger2.d(e)
            viewModel.consumeDialog()
            viewModel.showError(e)
        }
    }
}

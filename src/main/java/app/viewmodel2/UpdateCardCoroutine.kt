/*
 * Updates a saved card through the payment repository's api, then reloads the cards and consumes
 * the dialog.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

import ch.altetor.api.body.CardBody
import ch.altetor.api.json_api.Card
import com.altetor.qoqa.exceptions.NotConnectedException

public class UpdateCardCoroutine public constructor(
    private val viewModel: AccountPaymentMethodsViewModel,
    /** The card to update. */
    private val card: Card,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel.paymentRepository) {
            // Both checks throw before any api call: a missing authorization header gives
            // NotConnectedException, and a card without an id gives a plain Exception.
            val token = sessionStore.getAuthorizationHeader() ?: throw NotConnectedException()
            val cardId = card.id ?: throw Exception("Card has no ID")
            api.updateCard(
                token = token,
                id = cardId,
                body = CardBody(configStore.currentLanguage, card),
            )
        }
        // Reached only when updateCard returns without throwing.
        viewModel.refreshCards()
        viewModel.consumeDialog()
    }
}

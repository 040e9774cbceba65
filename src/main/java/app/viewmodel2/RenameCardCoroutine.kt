/*
 * Submit handler for the card-rename dialog. It builds a card with the new name and this card's
 * id, then starts its update in the view model scope.
 */
package app.viewmodel2

import logging.Logger2

import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import app.support2.toRestApiError
import ch.altetor.api.json_api.Card
import kotlinx.coroutines.launch
import retrofit2.HttpException

class RenameCardCoroutine(
    private val viewModel: AccountPaymentMethodsViewModel,
    private val cardId: String
) : suspend (String) -> Pair<Boolean, String?> {

    override suspend fun invoke(cardName: String): Pair<Boolean, String?> {
        var error: String? = null

        return try {
            val card = Card(cardName).apply { id = cardId }
            viewModel.viewModelScope.launch(
                CoroutineErrorHandler(),
                block = UpdateCardCoroutine(viewModel, card)
            )
            // Success is reported as soon as the update is launched; the update's own outcome is
            // not awaited, and its errors go to CoroutineErrorHandler.
            Pair(true, null)
        } catch (e: Exception) {
            Logger2.d(e)
            viewModel.showError(e)
            val errors = (e as? HttpException).toRestApiError().errors
            if (errors != null) {
                error = errors.firstOrNull()?.detail
            }
            Pair(false, error)
        }
    }
}

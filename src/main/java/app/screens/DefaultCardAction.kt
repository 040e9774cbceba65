/*
 * Makes a payment card the default: a card not already flagged as default is sent as a minimal
 * update that carries only its id and isDefaultCard = true, launched in the view model scope.
 */
package app.screens

import timber.log.Timber

import ch.altetor.api.json_api.Card
import com.altetor.qoqa.views.fragments.AccountPaymentMethodsFragment
import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import kotlinx.coroutines.launch
import app.viewmodel2.UpdateCardCoroutine

class DefaultCardAction(
    val fragment: AccountPaymentMethodsFragment,
    val card: Card
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        val viewModel = fragment.paymentMethodsViewModel
        // A null flag counts as not default, so the update still runs.
        if (card.isDefaultCard != true) {
            try {
                val card1 = Card(isDefaultCard = true)
                card1.id = card.id
                viewModel.viewModelScope.launch(CoroutineErrorHandler(), block = UpdateCardCoroutine(viewModel, card1))
            } catch (e: Exception) {
                Timber.e(e)
                viewModel.showError(e)
            }
        }
    }
}

/*
 * Holds the payment card list and a stack of dialog builders for the payment methods screen. Cards
 * are fetched once at construction and again by refreshCards, each time in viewModelScope with
 * CoroutineErrorHandler. Actions push a composable lambda onto dialogState, and consumeDialog pops
 * the top entry, so the screen shows whatever lies on top. Before pushing, showError turns an
 * HttpException into a title and a detail.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.MutableLiveData
import app.services.CheckoutRepository
import androidx.lifecycle.viewModelScope
import app.deeplink.PaymentAliasService
import app.models.WebsitesRepository
import app.support2.CoroutineErrorHandler
import app.support2.ViewUtils
import app.support2.ImmutableStack
import app.ui.components.BaseItemState
import ch.altetor.api.json_api.Card
import kotlinx.coroutines.launch
import retrofit2.HttpException

class AccountPaymentMethodsViewModel(
    val paymentRepository: CheckoutRepository,
    websitesRepository: WebsitesRepository,
    val paymentCardAdder: PaymentAliasService,
) : BaseViewModel() {

    val cards = MutableLiveData<List<Card>>()
    /**
     * The stack starts empty, and each push or pop replaces the value with a new stack; because of
     * the ?. calls, a null value would stay null and every later push would be dropped.
     */
    val dialogState = MutableLiveData(ImmutableStack<@Composable () -> BaseItemState>())

    init {
        viewModelScope.launch(CoroutineErrorHandler()) {
            cards.value = paymentRepository.fetchCards()
        }
    }

    fun showError(e: Throwable?) {
        val httpException = e as? HttpException
        val error = mapHttpExceptionTitleAndDetails(httpException)
        // A non-HTTP error, or an HTTP error with no parsed entries, gives a null title and a null
        // detail.
        var (title, detail) = error
        dialogState.value = dialogState.value?.push { ServerErrorDialogContent(title, detail, this)() }
    }

    fun consumeDialog() {
        dialogState.value = dialogState.value?.pop()
    }

    fun refreshCards() {
        viewModelScope.launch(CoroutineErrorHandler()) {
            cards.value = paymentRepository.fetchCards()
        }
    }

    /** The rename dialog of the card [cardId] (its "rename" menu entry). */
    fun updateCreditCard(cardId: String) {
        dialogState.value = dialogState.value?.push { RenameCardDialogContent(this, cardId)(currentComposer, 0) }
    }

    /** The confirmation that deletes the card [cardId] (its "delete" menu entry). */
    fun deleteCardId(cardId: String) {
        dialogState.value = dialogState.value?.push { CardDeleteDialogContent(this, cardId)(currentComposer, 0) }
    }

    private fun mapHttpExceptionTitleAndDetails(httpException: HttpException?) : Pair<String?, String?> {
        if (httpException != null) {
            // Only the first parsed error counts, because the loop returns on its first item. An
            // empty or null error list falls through to the pair of nulls.
            for (error in ViewUtils.parseError(httpException).errors.orEmpty()) {
                return Pair(error.title, error.detail)
            }
        }
        return null to null
    }
}

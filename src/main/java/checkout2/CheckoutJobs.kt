package checkout2

import app.viewmodel2.clearIfDisconnectedCoroutine
import ch.altetor.api.json.Cart
import ch.altetor.api.json_api.Card
import kotlinx.coroutines.CoroutineScope

/** Started with the view model: from then on a sign-in loads the user's saved cards and a sign-out clears the checkout's user data. */
class InitialLoadJob(private val viewModel: CheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.clearIfDisconnectedCoroutine()
    }
}

/** Loads the offer's cart and stock states; no cart on the server gives an empty cart. */
class RefreshCartRequest(private val viewModel: CheckoutViewModel, private val offerId: String) : suspend () -> Unit {
    override suspend fun invoke() {
        val document = viewModel.discountRepository.getOfferCartWithMeta(offerId)
        viewModel.cartLiveData.value = document?.cart ?: Cart()
        viewModel.offerStocksLiveData.value = document?.meta?.offerStocksState ?: emptyList()
    }
}

/** The signed-in user's saved cards. */
class SavedCardsRequest(private val viewModel: CheckoutViewModel) : suspend () -> List<Card> {
    override suspend fun invoke(): List<Card> = viewModel.checkoutRepository.fetchCards()
}

/** Deletes the cart on the server so that its reserved stock is released. */
class ExpireCartRequest(private val viewModel: CheckoutViewModel, private val cartId: String) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.userRepository.api.deleteCart(
            viewModel.userRepository.getAuthorizationHeader() ?: "",
            cartId,
            viewModel.preferencesStore.devicePreferences.getDeviceIdentifier(),
            viewModel.settingsStore.currentLanguage
        )
    }
}

package checkout2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel2.CartExpiryTimer
import ch.altetor.api.json.Cart
import ch.altetor.api.json.StockStatus
import ch.altetor.api.json_api.Offer
import org.joda.time.DateTime

/** The offer shown by the checkout; null while it loads. */
class OfferLiveData(viewModel: CheckoutViewModel) : MutableLiveData<Offer?>()

/**
 * The current cart. Each new cart restarts the expiry timer: the old timer is cancelled, and a
 * cart with an expiry date gets a timer that fires once when it expires.
 */
class CartLiveData(private val viewModel: CheckoutViewModel) : MutableLiveData<Cart>() {
    override fun setValue(value: Cart?) {
        super.setValue(value)
        viewModel.countDownTimer?.cancel()
        val expiredAt = value?.expiredAt ?: return
        viewModel.countDownTimer = CartExpiryTimer(expiredAt.millis - DateTime().millis, viewModel, value).also { it.start() }
    }
}

/** The whole checkout screen state, rebuilt whenever one of the view model's values changes. */
class CheckoutStateLiveData(private val viewModel: CheckoutViewModel) : MediatorLiveData<CheckoutViewModel.CheckoutState>() {
    init {
        with(viewModel) {
            listOf(
                offerLiveData, cartLiveData, offerStocksLiveData, loadingLiveData, maxSellableLiveData,
                buyableLiveData, paymentMethodSelectLiveData, savedCardsLiveData, isDisabledLiveData,
                offerStatusLiveData, acceptLegalLiveData, savePaymentAliasLiveData
            ).forEach { source -> addSource(source) { update() } }
        }
    }

    private fun update() = with(viewModel) {
        val offer = offerLiveData.value
        value = CheckoutViewModel.CheckoutState(
            cart = cartLiveData.value ?: Cart(),
            loading = loadingLiveData.value == true,
            maxSellable = maxSellableLiveData.value,
            disabled = isDisabledLiveData.value == true,
            globalMessage = offer?.globalMessage,
            paymentMethodSelect = paymentMethodSelectLiveData.value,
            savedPaymentMethods = savedCardsLiveData.value ?: emptyList(),
            purchaseStockReservedGridId = offerStocksLiveData.value?.firstOrNull { it.stockStatus == StockStatus.RESERVED }?.id,
            stickyCartCanBeShown = buyableLiveData.value == true,
            userOfferStatus = offerStatusLiveData.value,
            acceptLegalConditions = acceptLegalLiveData.value == true,
            savePaymentAlias = savePaymentAliasLiveData.value == true,
            offer = offer
        )
    }
}

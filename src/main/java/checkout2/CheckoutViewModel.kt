/*
 * Runs the checkout for one offer: it keeps the offer, its cart, the stock, the status, the
 * payment choice and a stack of dialogs in LiveData that the screens observe. Setting offerId
 * clears that state and starts an RxJava subscription to the offer. suspendFetchOffer loads the
 * offer over coroutines, then refreshes the cart and the offer status. Cart edits all end in
 * changeQuantity, which launches ChangeQuantityCoroutine. Failures from requests and payments are
 * sorted by server error code into dialogs, which are pushed onto dialogLiveData, or into one-shot
 * events.
 */
package checkout2

import android.app.Activity
import android.os.CountDownTimer
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.ActionAttributeSelector
import app.action.ActionProductSelector
import app.models.AppPreferences
import app.models.CartsRepository
import app.models.LanguageModel
import app.models.OfferStatusRepository
import app.models.ProductRepository
import app.models.UserModel
import app.models.WebsitesRepository
import app.navigation.actionBuy
import app.navigation.actionCustomOffer
import net.torbeto.RetryOnErrorFunction as RetryWithDelay
import app.rx.SchedulerTransformer
import app.services.CartService
import app.services.CheckoutRepository
import app.deeplink.AnalyticsTracker
import app.deeplink.PaymentAliasService
import app.ui.components.BaseItemState as DialogState
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState as FullScreenDialogState
import app.support2.CoroutineErrorHandler
import app.support2.ImmutableStack as DialogStack
import app.viewmodel2.BaseViewModel
import app.viewmodel2.ChangeQuantityCoroutine
import app.viewmodel2.ClearErrorAction
import app.viewmodel2.EmptyAction
import app.viewmodel2.NavigateToOfferDetail2
import app.viewmodel2.NavigateToOfferDetailAction3
import app.viewmodel2.NavigationViewModel
import app.viewmodel2.OfferResultHandler
import app.viewmodel2.OpenOfferDetailAction
import app.viewmodel2.OpenOthersCategoryLambda
import app.viewmodel2.OpenSushiClosedAction
import app.viewmodel2.PaymentErrorContinuation
import app.viewmodel2.ReloadAction2
import app.viewmodel2.ReloadCallback
import app.viewmodel2.ReloadLambda
import app.viewmodel2.ReloadLambda2
import app.support2.SingleEventLiveData
import app.support2.ViewUtils.parseErrors
import app.support2.retryIO
import ch.alpsoft.qoqa.ui.R
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.MELRIVELNotInstalledException
import ch.datatrans.payment.exception.TransactionException
import ch.altetor.api.json.Cart
import ch.altetor.api.json.OfferStatus
import ch.altetor.api.json.UserDiscount
import ch.altetor.api.json_api.Card
import ch.altetor.api.json_api.Offer
import com.altetor.qoqa.exceptions.SegmentException
import com.altetor.qoqa.models.PaymentMethodSelect
import com.altetor.qoqa.utils.RetryException
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.BiConsumerSingleObserver
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import payment.CardScheme
import retrofit2.HttpException

class CheckoutViewModel(
    val offerRepository: OfferStatusRepository,
    val discountRepository: CartsRepository,
    val analyticsTracker: AnalyticsTracker,
    val userRepository: UserModel,
    val checkoutRepository: CheckoutRepository,
    val settingsStore: LanguageModel,
    val preferencesStore: AppPreferences,
    val websiteRepository: WebsitesRepository,
    private val trackingService: PaymentAliasService,
    private val cartService: CartService,
    private val productRepository: ProductRepository
) : BaseViewModel() {

    /**
     * The live offer subscription. subscribeToOffer disposes it before replacing it, and onCleared
     * disposes it.
     */
    var refreshDisposable: Disposable? = null
    var isRefreshing = false
    /**
     * Only onCleared touches it here, to cancel it.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * The last offer loaded by suspendFetchOffer. addToCart prefers it over its argument, and
     * trackCheckoutSteps needs it to send steps 1 and 2.
     */
    var offer: Offer? = null
    /**
     * The language the offer is fetched in, set by OfferDetailFragment; passed to observeOffer at
     * subscribe time.
     */
    var locale: String? = null

    val offerLiveData = OfferLiveData(this)
    val cartLiveData = CartLiveData(this)
    val offerStocksLiveData = MutableLiveData<List<Cart.CartMeta.OfferStocksState>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val maxSellableLiveData = MutableLiveData<Int>()
    val buyableLiveData = MutableLiveData<Boolean>()
    val paymentMethodSelectLiveData = MutableLiveData<PaymentMethodSelect>()
    val savedCardsLiveData = MutableLiveData<List<Card>>()
    val isDisabledLiveData = MutableLiveData<Boolean>()
    val offerStatusLiveData = MutableLiveData<OfferStatus>()
    val acceptLegalLiveData = MutableLiveData<Boolean>()
    val savePaymentAliasLiveData = MutableLiveData<Boolean>()
    /**
     * Holds composable dialog builders. Each show method pushes onto the immutable stack and
     * assigns the new stack back, so observers get a new value on every push.
     */
    val dialogLiveData = MutableLiveData<DialogStack<@Composable () -> DialogState>>(DialogStack())
    val secondsLeftLiveData = MutableLiveData<Long>()
    /** The user's discounts that the checkout's discounts screen offers for the cart. */
    val selectedDiscounts = MutableLiveData<List<UserDiscount>>()
    /**
     * Fired by addToCart instead of adding when the offer has a queue. A later call with
     * isQueueConfirmed = true gets past that check.
     */
    val queueOfferEvents = SingleEventLiveData<Offer>()
    /** Set by the product selector when it opens; nothing reads it yet. */
    val areCtasPerformableFromPrimaryProduct = MutableLiveData<Boolean>()

    // Switching to another offer resets the checkout and resubscribes to the offer's updates.
    var offerId: String? by Delegates.observable<String?>(null) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            // These resets run before the new subscription starts, so the old offer's values are
            // never shown under the new id.
            offerLiveData.value = null
            cartLiveData.value = Cart()
            offerStocksLiveData.value = emptyList()
            offerStatusLiveData.value = null
            // Runs only when the id really changes, so setting the same id again keeps the current
            // subscription.
            subscribeToOffer()
        }
    }

    val stateLiveData = CheckoutStateLiveData(this)

    init {
        // Properties are set up in declaration order, so the offer, cart and state LiveData above
        // already exist when this job starts.
        viewModelScope.launch(block = InitialLoadJob(this))
    }

    /**
     * One-shot option errors (codes 28 and 29) from handleRequestError, carrying the stock they
     * concern.
     */
    val optionErrorEvents = SingleEventLiveData<OptionErrorData>()

    /**
     * Returns whether the code was applied and, on failure, the first error detail from the
     * server. A guest (no current user) goes through applyVoucherCode on the cart instead.
     */
    suspend fun applyVoucher(code: String?): Pair<Boolean, String?> {
        if (cartService.userModel.currentUser.value == null) {
            return applyVoucherCode(code)
        }
        try {
            val discounts = cartService.fetchUserDiscounts(code)
            // A missing cart id throws here. The catch below turns that into a (false, detail)
            // result instead of letting it escape.
            val cartId = stateLiveData.value?.cart?.id ?: throw Exception("No cart id")
            // Codes match without regard to case, so "summer10" links a discount named "SUMMER10";
            // only the first match is linked.
            val discount = discounts.firstOrNull { it.codeName.equals(code, ignoreCase = true) }
            // When no discount matches the code, nothing is applied and failure is returned.
            if (discount != null) {
                discountRepository.linkDiscount(discount, cartId, settingsStore.currentLanguage)
            }
            return Pair(discount != null, null)
        } catch (e: Exception) {
            return Pair(false, parseErrors(e as? HttpException).errors?.firstOrNull()?.detail)
        }
    }

    /**
     * Does nothing when there is no offer id. Disposes the previous subscription first so only one
     * update stream feeds this view model. locale is read only at subscribe time.
     */
    private fun subscribeToOffer() {
        val offerId = offerId ?: return
        refreshDisposable?.dispose()
        val offerUpdates = offerRepository.observeOffer(offerId, locale, true, false)
        // Moves the updates onto the transformer's schedulers and resubscribes on error, with
        // RetryWithDelay set to Int.MAX_VALUE.
        val retriedUpdates = SchedulerTransformer<Offer>().transform(offerUpdates).retryWhen(RetryWithDelay(Int.MAX_VALUE))
        // BiConsumerSingleObserver hands OfferResultHandler either the offer or the error. The
        // observer is also the Disposable kept below.
        val observer = BiConsumerSingleObserver<Offer>(OfferResultHandler(this)::invoke)
        retriedUpdates.subscribe(observer)
        refreshDisposable = observer
    }

    suspend fun trackPaymentMethodSelected(
        paymentMethod: String?,
        scheme: CardScheme?,
        paymentMethodSelect: PaymentMethodSelect?
    ) {
        // With no cart offer the lookup uses an empty identifier. website may then be null, and
        // the names below are still built from its trackingId.
        val websiteIdentifier = cartLiveData.value?.offer?.websiteIdentifier ?: ""
        val website = websiteRepository.findWebsite(websiteIdentifier)
        val label = paymentMethod ?: ""
        when (scheme) {
            // For card schemes, the screen name depends on whether a saved card is selected
            // ("password confirm") or a new card is entered.
            CardScheme.VISA, CardScheme.MASTER_CARD, CardScheme.AMERICAN_EXPRESS, CardScheme.DINERS_CLUB -> {
                if (paymentMethodSelect?.card != null) {
                    analyticsTracker.trackScreen(
                        "${website?.trackingId} - checkout - payment - password confirm",
                        "checkout",
                        "checkout",
                        label
                    )
                } else {
                    analyticsTracker.trackScreen(
                        "${website?.trackingId} - checkout - payment - datatrans",
                        "checkout",
                        "checkout",
                        label
                    )
                }
            }
            CardScheme.POST_FINANCE_CARD, CardScheme.POST_FINANCE_EFINANCE ->
                analyticsTracker.trackScreen(
                    "${website?.trackingId} - checkout - payment - postfinance",
                    "checkout",
                    "checkout",
                    label
                )
            CardScheme.PAY_PAL ->
                analyticsTracker.trackScreen(
                    "${website?.trackingId} - checkout - payment - paypal",
                    "checkout",
                    "checkout",
                    label
                )
            CardScheme.SWISS_BILLING ->
                analyticsTracker.trackScreen(
                    "${website?.trackingId} - checkout - payment - invoice",
                    "checkout",
                    "checkout",
                    label
                )
            else -> {
                timber.log.Timber.e("Payment method not tagged, send generic $scheme")
                analyticsTracker.trackScreen(
                    "${website?.trackingId} - checkout - payment - $scheme",
                    "checkout",
                    "checkout",
                    label
                )
            }
        }
    }

    fun addToCart(offer: Offer? = null, cart: Cart? = null, isQueueConfirmed: Boolean = false) {
        // The stored offer wins over the argument. The call does nothing when neither is
        // available.
        val currentOffer = this.offer ?: offer ?: return
        if (currentOffer.isAppBuyable == false) {
            val dialog = NotBuyableDialogContent(currentOffer, this)
            dialogLiveData.value = dialogLiveData.value?.push(dialog)
            return
        }
        // A given cart means the user already has one: steps 1 and 2 are tracked and the checkout
        // screen opens without adding anything.
        if (cart != null) {
            analyticsTracker.trackCheckoutStep(
                1, cart,
                paymentMethodSelectLiveData.value?.paymentMethodName, currentOffer
            )
            analyticsTracker.trackCheckoutStep(
                2, cart,
                paymentMethodSelectLiveData.value?.paymentMethodName, currentOffer
            )
            commands.value = NavigationViewModel.NavigationCommand.NavigateToId(R.id.checkoutFragment)
            return
        }
        if (currentOffer.isQueueEnabled == true && !isQueueConfirmed) {
            queueOfferEvents.value = currentOffer
            return
        }
        // A missing space count is treated as 1, so such an offer takes the single-space path.
        val offerSpacesCount = currentOffer.offerSpacesCount ?: 1
        if (offerSpacesCount == 1) {
            if (currentOffer.hasNoVariant) {
                // freeScan is passed as true here. When the offer has no single stock id, nothing
                // is added and nothing is tracked.
                currentOffer.singleOfferStockId?.let { offerStockId ->
                    addOfferStock(offerStockId, false, true, AnalyticsTracker.EventName.ADD_TO_CART)
                }
            } else {
                analyticsTracker.trackEvent(AnalyticsTracker.EventName.ADD_TO_CART, AnalyticsTracker.EventParams())
                // cart is always null at this point, because the non-null case returned above.
                analyticsTracker.trackCheckoutStep(
                    1, cart,
                    paymentMethodSelectLiveData.value?.paymentMethodName, currentOffer
                )
                // Offers with variants let the user pick attributes first instead of adding a
                // stock directly.
                navigateTo(
                    ActionAttributeSelector(
                        currentOffer.title,
                        currentOffer.subtitle,
                        currentOffer.id,
                        null,
                        currentOffer.policies?.isReservedStockBuyable == true,
                        false
                    )
                )
            }
        } else {
            analyticsTracker.trackEvent(AnalyticsTracker.EventName.ADD_TO_CART, AnalyticsTracker.EventParams())
            navigateTo(
                ActionProductSelector(
                    currentOffer.title,
                    currentOffer.subtitle,
                    currentOffer.id,
                    currentOffer.policies?.isReservedStockBuyable == true,
                    false
                )
            )
        }
    }

    /**
     * Returns the launched job so callers such as resume can wait for it. Returns null when there
     * is no offer id.
     */
    fun refreshCart(): Job? {
        val offerId = offerId ?: return null
        return viewModelScope.launch(CoroutineErrorHandler()) {
            try {
                // RefreshCartRequest is tried up to 5 times before the error reaches the catch.
                retryIO(times = 5, block = RefreshCartRequest(this@CheckoutViewModel, offerId))
            } catch (e: Exception) {
                timber.log.Timber.e(e)
                // An HTTP error carrying code 19 is only logged. Every other failure is rethrown
                // to the CoroutineErrorHandler.
                if (e !is HttpException || !parseErrors(e).hasErrors(19)) {
                    throw e
                }
            }
        }
    }

    /**
     * Does nothing when there is no cart or the stock is not in it.
     */
    fun removeOneFromCart(offerStockId: String, freeScan: Boolean) {
        var quantity: Int
        val inCurrentCart = cartLiveData.value ?: return
        val byOfferStock = inCurrentCart.cartItems?.find { it.offerStockId == offerStockId } ?: return
        // For example, a lot quantity of 3 becomes 2 and is sent as change type 2. A missing lot
        // quantity gives -1.
        quantity = (byOfferStock.lotQuantity ?: 0) - 1
        changeQuantity(offerStockId, quantity, 2, true, freeScan)
    }

    fun selectDefaultPaymentMethod() {
        // Stays true until the selection below is published.
        loadingLiveData.value = true
        viewModelScope.launch {
            val paymentMethods = cartLiveData.value?.paymentMethods ?: emptyList()
            val savedCards = try {
                // Only saved cards whose payment method name is among the cart's methods are kept.
                // A cart with no methods therefore keeps none. A failed fetch means no saved
                // cards.
                retryIO(times = 3, block = SavedCardsRequest(this@CheckoutViewModel))
                    .filter { card -> paymentMethods.any { card.paymentMethodName == it.name } }
            } catch (e: Exception) {
                timber.log.Timber.e(e)
                emptyList()
            }
            val defaultCard = savedCards.firstOrNull { it.isDefaultCard == true }
            val lastPaymentMethodId = preferencesStore.getPreferences().getString("last_payment_method", null)
            var lastPaymentMethod = paymentMethods.firstOrNull { it.id == lastPaymentMethodId }
            // A method restricted to identical addresses can't be preselected when the cart's addresses differ.
            if (lastPaymentMethod?.restriction?.sameAddresses == true && cartLiveData.value?.sameAddress == false) {
                lastPaymentMethod = null
            }
            // Priority runs default card, then newest expiry, then last used method, then an empty
            // selection. For example, cards expiring at 1000 and 2000 ms with no default: the 2000
            // one is picked, and a missing date counts as 0.
            val select = when {
                defaultCard != null -> PaymentMethodSelect(card = defaultCard)
                savedCards.isNotEmpty() ->
                    PaymentMethodSelect(card = savedCards.maxByOrNull { it.expirationDate?.millis ?: 0L }!!)
                lastPaymentMethod != null -> PaymentMethodSelect(lastPaymentMethod)
                else -> PaymentMethodSelect()
            }
            // The copy sets the third field to whether any saved card passed the filter, whichever
            // branch was chosen.
            paymentMethodSelectLiveData.value = select.copy(select.paymentMethod, select.card, savedCards.isNotEmpty())
            loadingLiveData.value = false
        }
    }

    /**
     * Back from the guest address steps: reloads the cart, which now holds the addresses; the
     * answer (true, once the reload is done) lets the address screen return to the checkout.
     */
    fun resume(): androidx.lifecycle.LiveData<Boolean> {
        val refreshed = MutableLiveData<Boolean>()
        viewModelScope.launch {
            // join returns even if the refresh failed. With no offer id there is nothing to wait
            // for, so true is posted at once in both cases.
            refreshCart()?.join()
            refreshed.value = true
        }
        return refreshed
    }

    /** Loads the current offer again, from scratch. */
    fun reload() {
        viewModelScope.launch { reloadOfferById(offerId) }
    }

    suspend fun reloadOfferById(offerId: String?) {
        // When the id changes, its observer already clears state and resubscribes. The explicit
        // resets below cover reloading the same id, where the observer does nothing.
        this.offerId = offerId
        offerLiveData.value = null
        cartLiveData.value = Cart()
        offerStocksLiveData.value = emptyList()
        offerStatusLiveData.value = null
        suspendFetchOffer()
    }

    fun showPaymentErrorDialog(message: String?) {
        val dialog: @Composable () -> DialogState = {
            val summary = if (message.isNullOrBlank()) {
                stringResource(R.string.checkout_confirmation_nok_summary)
            } else {
                message
            }
            val title = stringResource(R.string.paiement_failed)
            val buttonText = stringResource(R.string.back_to_checkout)
            val helpText = stringResource(R.string.checkout_confirmation_nok_help)
            FullScreenDialogState(
                title,
                summary,
                buttonText,
                EmptyAction,
                helpText,
                OpenOthersCategoryLambda(this),
                ClearErrorAction(this),
                DialogType.ERROR,
                true
            )
        }
        // With an empty stack this dialog is shown on its own. Otherwise it sits on top of the
        // ones already pushed.
        dialogLiveData.value = dialogLiveData.value?.push(dialog)
    }

    /** A step the order still lacks (an address, a payment method): its title and message, one button that closes it. */
    fun showErrorMessage(title: Int, message: Int) {
        // The content object is built and invoked inside the composable, where stringResource can
        // be called.
        val dialog: @Composable () -> DialogState = { OfferDialogContent(stringResource(title), null, stringResource(message), null, false, this)() }
        dialogLiveData.value = dialogLiveData.value?.push(dialog)
    }

    fun showCartMessage(messageRes: Int = R.string.error_contact_server, buttonText: Int? = null) {
        val dialog = MessageDialogContent(messageRes, buttonText, this)
        dialogLiveData.value = dialogLiveData.value?.push(dialog)
    }

    /**
     * With no onConfirm the dialog only closes. buttonText null leaves the button text to
     * OfferDialogContent.
     */
    fun showDialog(
        title: String?,
        message: String?,
        buttonText: Int? = null,
        isCancelable: Boolean = false,
        onConfirm: (() -> Unit)? = null
    ) {
        val dialog = OfferDialogContent(title, buttonText, message, onConfirm, isCancelable, this)
        dialogLiveData.value = dialogLiveData.value?.push(dialog)
    }

    suspend fun suspendFetchOffer() {
        // Without an offer id nothing is fetched and the state is left as is.
        val offerId = offerId ?: return
        val offer = try {
            // Fetched in the current language of the product repository, with up to 3 tries. After
            // that the failure is swallowed and the current state stays untouched.
            retryIO(times = 3) {
                productRepository.apiService.getOffer(offerId, productRepository.languageModel.currentLanguage)
            }
        } catch (e: Exception) {
            null
        }
        if (offer != null) {
            // The offer must be stored before fetchOfferStatus, which reads its secondsAfterStart.
            this.offer = offer
            offerLiveData.value = offer
            // An offer with no maxSellable is treated as sellable once.
            maxSellableLiveData.value = offer.maxSellable ?: 1
            buyableLiveData.value = offer.isBuyable
            if (offer.checkForPossibleCart) {
                // The refresh is launched and not awaited, so the status fetch below starts at
                // once.
                refreshCart()
            }
            fetchOfferStatus()
        }
    }

    fun trackCheckoutSteps(cart: Cart?) {
        val currentOffer = offer
        if (currentOffer != null) {
            // Step 1 is sent without a cart and step 2 with the given cart.
            analyticsTracker.trackCheckoutStep(
                1, null,
                paymentMethodSelectLiveData.value?.paymentMethodName, currentOffer
            )
            analyticsTracker.trackCheckoutStep(
                2, cart,
                paymentMethodSelectLiveData.value?.paymentMethodName, offer
            )
        } else {
            // Without a stored offer, steps 1 and 2 are skipped and the gap is reported to
            // Crashlytics instead.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(SegmentException("trackAnalyticsCheckoutStep"))
        }
        if (cart?.shippingAddress != null) {
            // The shipping address is checked on the argument, but step 4 sends the cart held in
            // cartLiveData.
            analyticsTracker.trackCheckoutStep(
                4, cartLiveData.value,
                paymentMethodSelectLiveData.value?.paymentMethodName, offer
            )
        }
        // Step 5 is sent only when the checkout state holds a payment method or a card.
        if (stateLiveData.value?.paymentMethodSelect?.paymentMethod == null &&
            stateLiveData.value?.paymentMethodSelect?.card == null
        ) {
            return
        }
        trackPaymentStep()
    }

    override fun onCleared() {
        // Only the timer and the Rx subscription are stopped here.
        countDownTimer?.cancel()
        refreshDisposable?.dispose()
    }

    fun addOfferStock(
        offerStockId: String,
        showMessage: Boolean,
        freeScan: Boolean,
        vararg eventNames: AnalyticsTracker.EventName
    ) {
        val cartItem = cartLiveData.value?.cartItems?.find { it.offerStockId == offerStockId }
        // A stock not yet in the cart starts at 1. One already at 2 goes to 3. The change is sent
        // as type 3.
        val quantity = (cartItem?.lotQuantity ?: 0) + 1
        changeQuantity(offerStockId, quantity, 3, showMessage, freeScan, *eventNames)
    }

    /** Removes the stock when [delete] (change type 1), else adds one; [track] shows the change's message. */
    fun increaseStockQuantity(offerStockId: String, track: Boolean, delete: Boolean, eventName: AnalyticsTracker.EventName) {
        if (delete) changeQuantity(offerStockId, 0, 1, track, false, eventName) else addOfferStock(offerStockId, track, false, eventName)
    }

    private fun changeQuantity(
        offerStockId: String,
        quantity: Int,
        changeType: Int,
        showMessage: Boolean,
        freeScan: Boolean,
        vararg eventNames: AnalyticsTracker.EventName
    ) {
        // Set before the launch so the screen shows loading even before the coroutine starts.
        loadingLiveData.value = true
        viewModelScope.launch(CoroutineErrorHandler()) {
            ChangeQuantityCoroutine(this@CheckoutViewModel, offerStockId, quantity, showMessage, freeScan, changeType, arrayOf(*eventNames)).run()
        }
    }

    suspend fun applyVoucherCode(code: String?): Pair<Boolean, String?> {
        // With no cart id nothing is sent and success is returned.
        val cartId = cartLiveData.value?.id ?: return Pair(true, null)
        return try {
            val cart = cartService.applyVoucher(code, cartId)
            // On success the cart sent back by the service replaces the local one, so the discount
            // shows at once.
            cartLiveData.value = cart
            Pair(true, null)
        } catch (e: Exception) {
            analyticsTracker.trackEvent(AnalyticsTracker.EventName.VOUCHER_WARNING_MSG_DISPLAYS)
            Pair(false, parseErrors(e as? HttpException).errors?.firstOrNull()?.detail)
        }
    }

    fun removeFromCart(offerStockId: String, freeScan: Boolean) {
        // Quantity 0 with change type 1, with the change's message shown.
        changeQuantity(offerStockId, 0, 1, true, freeScan)
    }

    fun expireSushiCart() {
        // The id is read before the reset below, which would lose it. An empty id is sent when
        // there is no cart.
        val cartId = cartLiveData.value?.id ?: ""
        cartLiveData.value = Cart()
        viewModelScope.launch(CoroutineErrorHandler()) {
            try {
                // Runs in the background with retryIO's default tries, and a failure is only
                // logged. Navigation back does not wait for it.
                retryIO(block = ExpireCartRequest(this@CheckoutViewModel, cartId))
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }
        }
        navigateBack()
    }

    fun fetchOfferStatus() {
        viewModelScope.launch {
            val offerId = offerId ?: return@launch
            try {
                // On failure the previous status is kept.
                offerStatusLiveData.value = offerRepository.fetchOfferStatus(offerId, offer?.secondsAfterStart)
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }
        }
    }

    fun trackPaymentStep() {
        val cart = cartLiveData.value
        // Uses the cart's own offer, not the stored offer.
        val cartOffer = cartLiveData.value?.offer
        val paymentMethodName = paymentMethodSelectLiveData.value?.paymentMethodName
        analyticsTracker.trackCheckoutStep(5, cart, paymentMethodName, cartOffer)
    }

    fun showCartOptions() {
        val currentCart = cartLiveData.value ?: return
        // More than one offer space opens the custom offer flow. A cart without an offer counts as
        // one space and opens the buy flow.
        val action = if ((currentCart.offer?.offerSpacesCount ?: 1) > 1) {
            actionCustomOffer(
                title = currentCart.offer?.title,
                subtitle = currentCart.offer?.subtitle,
                offerId = currentCart.offer?.id,
                isReservedStockBuyable = currentCart.offer?.policies?.isReservedStockBuyable == true
            )
        } else {
            actionBuy(
                title = currentCart.offer?.title,
                subtitle = currentCart.offer?.subtitle,
                offerId = currentCart.offer?.id,
                isReservedStockBuyable = currentCart.offer?.policies?.isReservedStockBuyable == true
            )
        }
        navigateTo(action)
    }

    fun handleRequestError(offerStockId: String?, exception: Exception?) {
        val httpException = exception as? HttpException
        timber.log.Timber.e(httpException?.let { parseErrors(it).joinToString() })
        // Anything that is not an HTTP error, null included, gets the generic server message.
        if (exception is HttpException) {
            val errors = parseErrors(exception)
            // The first matching branch wins. For example, errors with codes 22 and 36 take the
            // 22/25 branch because it comes first.
            when {
                errors.hasErrors(28, 29) -> {
                    // The option error itself is picked even when other errors come before it.
                    // Code 28 gives type 2 and code 29 gives type 1, sent as an event rather than
                    // a dialog.
                    val optionErrorData = errors.first { it.code == 28 || it.code == 29 }
                    val offerOptionErrorType = if (optionErrorData.code == 28) 2 else 1
                    optionErrorEvents.value = OptionErrorData(
                        offerOptionErrorType,
                        optionErrorData.title,
                        optionErrorData.detail,
                        offerStockId
                    )
                }
                errors.hasErrors(91, 92, 93, 94) -> {
                    // From here on every dialog shows the first error in the list, which need not
                    // be the code that matched.
                    val firstOrNull = errors.firstOrNull()
                    showDialog(firstOrNull?.title, firstOrNull?.detail, android.R.string.ok, onConfirm = NavigateBack(this))
                }
                errors.hasErrors(22, 25) -> {
                    val firstOrNull = errors.firstOrNull()
                    showDialog(firstOrNull?.title, firstOrNull?.detail, android.R.string.ok)
                }
                errors.hasErrors(20, 35) -> {
                    val firstOrNull = errors.firstOrNull()
                    // This branch passes no button text and no action, so the dialog only closes.
                    showDialog(firstOrNull?.title, firstOrNull?.detail)
                }
                errors.hasErrors(21, 19) -> {
                    val firstOrNull = errors.firstOrNull()
                    showDialog(firstOrNull?.title, firstOrNull?.detail, android.R.string.ok, onConfirm = OpenOfferDetailAction(this))
                }
                errors.hasErrors(26) -> {
                    val firstOrNull = errors.firstOrNull()
                    showDialog(firstOrNull?.title, firstOrNull?.detail, android.R.string.ok, onConfirm = OpenSushiClosedAction(this))
                }
                errors.hasErrors(36) -> {
                    val firstOrNull = errors.firstOrNull()
                    showDialog(firstOrNull?.title, firstOrNull?.detail, android.R.string.ok, onConfirm = ReloadLambda(this))
                }
                errors.hasErrors(37) -> {
                    val firstOrNull = errors.firstOrNull()
                    showDialog(firstOrNull?.title, firstOrNull?.detail, android.R.string.ok, onConfirm = ReloadLambda2(this))
                }
                else -> {
                    val firstOrNull = errors.firstOrNull()
                    showDialog(firstOrNull?.title, firstOrNull?.detail, android.R.string.ok, onConfirm = ReloadAction2(this))
                }
            }
        } else {
            showCartMessage(R.string.error_contact_server, null)
        }
    }

    fun handlePaymentError(
        exception: Exception? = null,
        challengeResponse: String? = null,
        paymentMethodId: String? = null,
        paymentToken: String? = null,
        storePayment: String? = null,
        activity: Activity
    ) {
        // Cleared first, so every branch below ends with loading off.
        loadingLiveData.value = false

        timber.log.Timber.e(exception)
        // A RetryException is unwrapped, so the error codes come from the failure it wraps.
        val cause = if (exception is RetryException) exception.cause else exception
        val httpException = cause as? HttpException
        // null when the cause is not an HTTP error, which skips the four code branches below.
        val errors = httpException?.let { parseErrors(it) }

        when {
            errors?.hasErrors(19) == true -> {
                val firstOrNull = errors.firstOrNull()
                showDialog(firstOrNull?.title, firstOrNull?.detail, null, onConfirm = NavigateToOfferDetail2(this))
            }
            errors?.hasErrors(2) == true -> {
                showCartMessage(R.string.error_contact_server, null)
            }
            errors?.hasErrors(27, 43) == true -> {
                val firstOrNull = errors.firstOrNull()
                showDialog(firstOrNull?.title, firstOrNull?.detail, null, onConfirm = NavigateToOfferDetailAction3(this))
            }
            errors?.hasErrors(46) == true -> {
                val firstOrNull = errors.firstOrNull()
                showDialog(
                    firstOrNull?.title,
                    firstOrNull?.detail,
                    R.string.checkout_add_new_article,
                    true,
                    ReloadCallback(this)
                )
            }
            // A transaction failure is handled this way only when a challenge response exists.
            // Without one it falls through to the generic dialog.
            cause is TransactionException && challengeResponse != null -> {
                if (exception != null) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception)
                }
                // The backend error code is taken from the cause or from the cause's own cause. It
                // is null when neither is a BackendException.
                val backendException = cause as? BackendException ?: cause.cause as? BackendException
                val errorCode = backendException?.errorCode
                // The not-installed exception gets its own message instead of the continuation.
                if (cause is MELRIVELNotInstalledException) {
                    showPaymentErrorDialog(activity.getString(R.string.melrivel_not_installed_error))
                } else {
                    // PaymentErrorContinuation gets the challenge response, the stored payment
                    // flag, the backend code and the method id. A missing token is passed as an
                    // empty string.
                    viewModelScope.launch {
                        PaymentErrorContinuation(
                            this@CheckoutViewModel,
                            challengeResponse,
                            paymentToken ?: "",
                            storePayment,
                            errorCode,
                            paymentMethodId
                        )()
                    }
                }
            }
            else -> {
                if (exception != null) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception)
                }
                showPaymentErrorDialog(null)
            }
        }
    }

    /** A payment that could not start: logged with its [code] (30 pay call failed, 31 no order or token), then shown as a payment error. */
    fun handleCheckoutError(exception: Exception?, activity: Activity, code: Int) {
        timber.log.Timber.e("Checkout error %d", code)
        // No challenge response is passed, so the transaction branch never applies here. HTTP
        // error codes are still handled.
        handlePaymentError(exception, activity = activity)
    }

    /**
     * Its cart and paymentMethodSelect are what applyVoucher and trackCheckoutSteps read through
     * stateLiveData.
     */
    data class CheckoutState(
        val cart: Cart,
        val loading: Boolean,
        val maxSellable: Int?,
        val disabled: Boolean,
        val globalMessage: String?,
        val paymentMethodSelect: PaymentMethodSelect?,
        val savedPaymentMethods: List<Card>,
        val purchaseStockReservedGridId: String?,
        val stickyCartCanBeShown: Boolean,
        val userOfferStatus: OfferStatus?,
        val acceptLegalConditions: Boolean,
        val savePaymentAlias: Boolean,
        val offer: Offer?
    )

    /**
     * type is 2 for error code 28 and 1 for code 29. offerStockId is the stock the failed request
     * was for, or null.
     */
    data class OptionErrorData(
        val type: Int,
        val title: String?,
        val message: String?,
        val offerStockId: String?
    )
}

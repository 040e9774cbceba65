/*
 * Builds the checkout screen as one vertically scrolling column. From top to bottom it shows an
 * option header, the title, the checklist, cashback and banners, an optional stock and offer
 * section, sections gated on login (login, payment, discount), totals, delivery text, an option
 * warning, the confirmation checkbox and a purchase button. Everything reads the cart from the
 * current value of cartViewStateChange, and each use goes through ?. or ?: so a null state still
 * composes. User actions leave through action objects built from cartState, onPurchaseRequested,
 * deletedCartAlertState and loginSectionVisibilityState, and two conditions gate the middle
 * sections: userModel.isLoggedIn() or loginIsCompleteState.
 */
package checkout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.offer3.ActionButton
import app.offer3.ActionButtonState
import payment.CardScheme
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Cart
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import app.ui.components.InputQaraqDialog
import app.ui.components.MessageKind
import app.ui.components.StandardButtonState
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import app.widgets.IconKind
import mappers.toCardScheme
import app.posts.GooglePayButton
import payment.InfoBox
import payment.InfoBoxState
import theme.AppTheme
import viewmodels.CheckoutViewModel

@Composable
fun CheckoutScreenContent(
    scrollState: ScrollState,
    arguments: CheckoutFragment,
    cartState: MutableState<CheckoutFragment.CheckoutStep>,
    onPurchaseRequested: () -> Unit,
    cartViewStateChange: State<CheckoutViewModel.CheckoutState?>,
    deletedCartAlertState: MutableState<String?>,
    view: ComposeView,
    loginIsCompleteState: MutableState<Boolean>,
    loginSectionVisibilityState: MutableState<Boolean>,
) {
    Column(modifier = Modifier.verticalScroll(scrollState).fillMaxSize()) {
        // The cart is read once per recomposition, and it is null whenever the state or its cart
        // is null.
        val cart = cartViewStateChange.value?.cart

        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // A null cart counts as not an option, because the ?: turns the null result into
            // false.
            if (cart?.isOption() ?: false) {
                // remember keyed on cartState and onPurchaseRequested keeps one action instance
                // across recompositions and rebuilds it only when either key changes.
                OptionHeader(
                    cart?.getMaxSellable() ?: 1,
                    remember(cartState, onPurchaseRequested) { OptionHeaderAction(cartState, onPurchaseRequested) }
                )
            }

            Text(
                stringResource(R.string.checkout_title),
                modifier = Modifier.padding(top = 40.dp, bottom = 24.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title,
            )

            val cartItems = cart?.getCartItems()
            // This is true only when the summed quantity is exactly 1, and a null cart gives null
            // == 1, which is false.
            val isOneStockOnly = cart?.getSumQuantity() == 1
            val maxQuantityReached = cart?.getHasReachedMaxQuantity() ?: false
            // hasError depends only on whether an offerStockId argument was passed, not on any
            // cart content.
            val hasError = arguments.args.offerStockId != null
            val isManual = cart?.getKind() == Cart.CartKind.MANUAL
            val isGoogleAccount = arguments.args.isManualCart

            // The sixth argument is true when the cart kind is MANUAL or when the isManualCart
            // argument is set.
            ChecklistPlaceholder(
                arguments.viewModel,
                cartItems,
                isOneStockOnly,
                maxQuantityReached,
                hasError,
                isManual || isGoogleAccount,
                arguments.findNavController()
            )

            //show cashback message
            val cashback = cart?.getCashback()
            // The cashback box appears only when getCashback returns non-null, and the box title
            // is passed as null.
            if (cashback != null) InfoBox(InfoBoxState(null, cashback), Modifier.padding(top = 24.dp))

            CartBanners(cartViewStateChange.value)
        }

        // This is true when the offer reports many offer stocks, or when an offerStockId was
        // passed together with showStockPicker; for example, offerStockId set with showStockPicker
        // false and a single-stock offer gives false.
        val isQaraqPlaceholderUsed =
            cart?.getOffer()?.get_hasManyOfferStocks() == true
                || (arguments.args.offerStockId != null && arguments.args.showStockPicker)

        // stock selection is skipped for options, queued offers and deposit payments
        if (isQaraqPlaceholderUsed) {
            // With a null cart all three checks pass, so it is the null check on the state below
            // that actually keeps the section out.
            if (!(cart?.isOption() ?: false)
                && cart?.getOffer()?.isQueueEnabled() != true
                && cart?.getOffer()?.isDepositPayment() != true
            ) {
                val checkoutState = cartViewStateChange.value
                if (checkoutState != null) {
                    Spacer(Modifier.height(40.dp))
                    // The ninth argument is true only when the cart has no promotion.
                    CheckoutOfferScreen(
                        checkoutState,
                        arguments.viewModel,
                        arguments.offerSpaceViewModel,
                        arguments.requireActivity(),
                        arguments.args.offerStockId,
                        arguments.tracker,
                        arguments.languageProvider.language,
                        arguments.findNavController(),
                        cartViewStateChange.value?.cart?.getPromotion() == null,
                        remember(cartState, deletedCartAlertState, onPurchaseRequested) {
                            OrderPlacementAction(onPurchaseRequested, cartState, deletedCartAlertState)
                        }
                    )
                }
            }
        }

        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Either condition is enough to show login, payment and the discount section.
            if (arguments.userModel.isLoggedIn() || loginIsCompleteState.value) {
                CheckoutSectionLogin(
                    arguments.viewModel,
                    arguments.userModel,
                    arguments.findNavController()
                )

                PaymentSection(
                    arguments.viewModel,
                    arguments.userModel,
                    view.context,
                    remember(cartState, onPurchaseRequested) { SubscribeRequestedAction(cartState, onPurchaseRequested) }
                )

                // The discount section needs the offer to allow discounts, and a null cart or
                // offer hides it.
                if (cart?.getOffer()?.getCanUseDiscount() ?: false)
                    CheckoutDiscountSection(
                        arguments.viewModel,
                        arguments.userModel,
                        view.context,
                        arguments.findNavController()
                    )
            }

            Spacer(Modifier.height(40.dp))

            //Totals contains information about different prices
            val recurrentFallback = if (cart?.getOffer()?.getHasRecurrentPrice() == true) {
                cart?.getOffer()?.getMonetizedRecurrentPrice() to stringResource(
                    R.string.checkout_recurrent_price,
                    cart?.getOffer()?.getRecurrencyText() ?: ""
                )
            } else if (cart?.getOffer()?.isDepositPayment() == true) {
                cart?.getMonetizedTotalRemaining() to stringResource(R.string.checkout_total_remaining)
            } else {
                null to null
            }

            CheckoutTotals(
                total = cart?.getMonetizedTotal(),
                subtotal = cart?.getMonetizedSubtotal(),
                savingTotal = cart?.getMonetizedDiscountUsed(),
                recurrencyFallback = recurrentFallback.second,
                recurrency = recurrentFallback.first,
                totalTitle = cart?.getTotalTitle(),
                isDepositPayment = cart?.getOffer()?.isDepositPayment() ?: false,
                promotion = cart?.getPromotion()
            )

            //show estimated delivery date
            if (cart?.getShowDeliveryOn() == true) {
                // Even when the delivery date is enabled, blank or null text shows nothing,
                // including the spacer.
                if (cart?.getDeliveryOnText()?.isNotBlank() ?: false) {
                    Spacer(Modifier.height(16.dp))
                    Text(
                        cart?.getDeliveryOnText() ?: "",
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.caption,
                    )
                }
            }

            // The option warning is shown regardless of login state.
            if (cart?.isOption() ?: false) { //is an option
                Spacer(Modifier.height(24.dp))
                val warningMessage = stringResource(R.string.checkout_purchase_option_warning_message)
                WarningMessage(WarningMessageState(warningMessage, MessageKind.GLOBAL))
            }

            Spacer(Modifier.height(40.dp))

            // This is the same login gate as above, so the confirmation checkbox is never shown to
            // a user who is neither logged in nor flagged as just logged in.
            if (arguments.userModel.isLoggedIn() || loginIsCompleteState.value) {
                if (cart?.isOption() ?: false) {
                    ActionButton(
                        ActionButtonState(stringResource(R.string.purchase_option_explanation), null, false),
                        onClick = remember(cartState, onPurchaseRequested) {
                            OptionExplanationAction(cartState, onPurchaseRequested)
                        }
                    )

                    Spacer(Modifier.height(40.dp))
                }

                // The last argument is true only when the login section is visible and isConfirmed
                // is exactly false; a null state gives false.
                PaymentSectionCheckbox(
                    cartViewStateChange.value?.isConfirmed ?: false,
                    arguments.viewModel,
                    arguments.lifecycleScope,
                    arguments.websitesRepository,
                    arguments.languageProvider.language,
                    arguments.requireActivity(),
                    loginSectionVisibilityState.value && cartViewStateChange.value?.isConfirmed == false
                )

                Spacer(Modifier.height(40.dp))
            }

            //based on option information and user information, calculate how purchase button must look
            val buttonText =
                if (cart?.isOption() ?: false && (arguments.userModel.isLoggedIn() || loginIsCompleteState.value)) {
                    // An option cart with a login gives the option text, no login (checked by
                    // either flag) gives the login text, and everything else gives the pay text.
                    // For example, an option cart while logged out falls through to the login
                    // text.
                    stringResource(R.string.checkout_button_place_option)
                } else if (!arguments.userModel.isLoggedIn() && !loginIsCompleteState.value) {
                    stringResource(R.string.checkout_button_login)
                } else {
                    stringResource(R.string.checkout_button_pay)
                }
            // Both purchase buttons below share this placeOrder action, which also receives
            // loginSectionVisibilityState.
            val placeOrder = SetPaymentStateAction(arguments, loginSectionVisibilityState)

            //Google Pay has its own button
            val cardScheme = cartViewStateChange.value?.paymentMethodSelect?.getPaymentMethod()?.toCardScheme()
            // Google Pay is recognised by mapping the selected payment method to a CardScheme, and
            // a null state or method goes to the standard button.
            if (cardScheme == CardScheme.GOOGLE_PAY) {
                GooglePayButton(
                    cartViewStateChange.value?.isLoading == true,
                    remember(placeOrder) { PlaceOrderAction(placeOrder) }
                )
            } else {
                // onPay combines placeOrder with the login flag and the current checkout state.
                val onPay = PayButtonAction(arguments, placeOrder, loginIsCompleteState, cartViewStateChange)
                // cta is null if the cart, its min quantity or its messages are missing.
                val cta = cart?.getMinQuantity()?.getMessages()?.getCta()
                // The button shows loading only when isLoading is exactly true, so a null state
                // leaves it clickable.
                InputQaraqDialog(
                    StandardButtonState(
                        buttonText,
                        IconKind.CART,
                        true,
                        1,
                        cta = cta,
                        isLoading = cartViewStateChange.value?.isLoading == true,
                        onClick = onPay
                    ),
                    Modifier.fillMaxWidth()
                )
            }

            // This bottom spacer keeps the button clear of the end of the scroll area.
            Spacer(Modifier.height(40.dp))
        }
    }
}

package com.altetor.qoqa.views.fragments.checkout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.widgets.IconKind
import ch.alpsoft.qoqa.ui.R
import checkout.CartItemsList
import checkout.LegalConditionsSection
import checkout.PlaceOrderAction
import checkout.ActionCheckoutFragmentToGuestAddressFragment
import checkout.ActionCheckoutFragmentToGuestLoginFragment
import app.models.AppPreferences
import ch.altetor.api.json.Address
import navigation.navigateSafe
import org.koin.androidx.compose.get
import checkout.paymentMethodList
import checkout2.CheckoutViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.offer3.ActionButton
import app.offer3.ActionButtonState
import app.support2.CoroutineErrorHandler
import app.ui.components.InputField
import app.ui.components.ListItemState
import app.ui.components.MessageKind
import app.ui.components.ShowDialog
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import app.viewmodel2.UpdateBillingAddressCoroutine
import ch.altetor.api.json_api.Offer
import checkout.ActionCheckoutFragmentToCheckoutAddressesFragment
import checkout.CheckoutDiscountSection
import checkout.CheckoutTotals
import extensions.renderAddress
import kotlinx.coroutines.launch
import mappers.toCardScheme
import payment.CardScheme
import colors.AppTheme
import colors.QaraqTheme

/**
 * The checkout screen as CheckoutScreenContent lays it out: the top dialog of the view model's stack (a refusal, the
 * voucher input), the title and the cart's lines; for a logged-in user the addresses (CheckoutAddresses), the payment
 * methods and the discount section; the totals and delivery date; then the legal conditions and the pay button that
 * places the order (PlaceOrderAction), on the view model's state.
 */
@Composable
fun CheckoutContent(checkoutViewModel: CheckoutViewModel) {
    val state = checkoutViewModel.stateLiveData.observeAsState().value
    val cart = state?.cart
    val navController = LocalView.current.findNavController()
    val fragment = LocalView.current.findFragment<CheckoutFragment>()
    QaraqTheme {
        checkoutViewModel.dialogLiveData.observeAsState().value?.content()?.let { ShowDialog(it()) }
        Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
            Text(
                stringResource(R.string.checkout_title),
                modifier = Modifier.padding(top = 40.dp, bottom = 24.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title,
            )
            CartItemsList(checkoutViewModel, cart?.cartItems, cart?.sumQuantity == 1, cart?.hasReachedMaxQuantity ?: false, cart?.offer?.isSushi == true, false, navController)
            val loggedIn = fragment.cartStore.isLoggedIn()
            if (loggedIn) CheckoutAddressSection(checkoutViewModel, navController)
            // The payment block as paymentSection (checkout/CheckoutPaymentKt) shows it while nothing is chosen: the
            // method list; its summary row and the methods sheet are still hand-driven there.
            Text(
                stringResource(R.string.checkout_payment_title),
                modifier = Modifier.padding(top = 40.dp),
                color = AppTheme.colors.surface.primary,
                style = AppTheme.typography.body,
            )
            paymentMethodList(checkoutViewModel, LocalContext.current, null)
            if (loggedIn && cart?.offer?.canUseDiscount == true) {
                CheckoutDiscountSection(checkoutViewModel, fragment.cartStore, LocalContext.current, navController)
            }
            Spacer(Modifier.height(40.dp))
            // The totals: a recurrent price or the remaining amount of a deposit payment as the extra row.
            val extra = when {
                cart?.offer?.hasRecurrentPrice == true ->
                    stringResource(R.string.checkout_recurrent_price, cart.offer?.recurrencyText ?: "") to cart.offer?.monetizedRecurrentPrice
                cart?.offer?.isDepositPayment == true -> stringResource(R.string.checkout_total_remaining) to cart.monetizedTotalRemaining
                else -> null to null
            }
            CheckoutTotals(
                cart?.monetizedTotal,
                cart?.monetizedSubtotal,
                cart?.monetizedDiscountUsed,
                extra.first,
                extra.second,
                cart?.totalTitle,
                cart?.offer?.isDepositPayment ?: false,
                cart?.promotion,
            )
            if (cart?.showDeliveryOn == true && !cart.deliveryOnText.isNullOrBlank()) {
                Spacer(Modifier.height(16.dp))
                Text(cart.deliveryOnText, color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption)
            }
            if (cart?.isOption() == true) {
                Spacer(Modifier.height(24.dp))
                WarningMessage(WarningMessageState(stringResource(R.string.checkout_purchase_option_warning_message), MessageKind.GLOBAL))
            }
            // The end of the page as CheckoutScreenContent draws it for a logged-in user: the legal conditions and the
            // pay button; the checks of a missing address, method or acceptance are PlaceOrderAction's.
            if (loggedIn) {
                Spacer(Modifier.height(40.dp))
                LegalConditionsSection(
                    state?.acceptLegalConditions ?: false,
                    checkoutViewModel,
                    fragment.lifecycleScope,
                    fragment.userStore,
                    fragment.sessionStore.language,
                    fragment.requireActivity(),
                    false,
                )
                Spacer(Modifier.height(40.dp))
                val processing = remember { mutableStateOf(false) }
                StandardButton(
                    StandardButtonState(
                        stringResource(R.string.checkout_button_pay),
                        IconKind.CART,
                        loading = state?.loading == true,
                        onClick = remember(fragment) { PlaceOrderAction(fragment, processing) },
                    ),
                    Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(40.dp))
            }
            // A guest: first the checkout's log-in page (GuestCheckoutAction's way: log in, or continue as a guest for
            // this cart); once the guest choice is stored for the cart, the shipping address form (CheckoutAddresses'
            // way for a guest), with the address the cart already has.
            if (!fragment.cartStore.isLoggedIn() && cart?.id != null) {
                Spacer(Modifier.height(40.dp))
                val direction = if (get<AppPreferences>().getGuestCart(cart.id)) {
                    ActionCheckoutFragmentToGuestAddressFragment(
                        cart.sameAddress == true, cart.id.orEmpty(), cart.userEmail, cart.expiredAt?.toString(),
                        Address.Type.SHIPPING, cart.shippingAddress, cart.offer?.isPhoneRequired ?: false,
                    )
                } else {
                    ActionCheckoutFragmentToGuestLoginFragment(
                        cart.offer?.isGuestAllowed ?: true, cart.offer?.guestNotAllowedMessage,
                        cart.offer?.websiteIdentifier, cart.id, cart.expiredAt?.toString(),
                    )
                }
                StandardButton(
                    StandardButtonState(
                        stringResource(if (direction is ActionCheckoutFragmentToGuestAddressFragment) R.string.add_shipping_address else R.string.checkout_button_login),
                        onClick = { navController.navigateSafe(direction) },
                    ),
                    Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(40.dp))
            }
        }
    }
}

/**
 * The addresses of the cart as checkout/CheckoutAddresses draws them for a logged-in user: the shipping address (or
 * the button to choose one), then the billing address, the same-address line or the button to choose one; each opens
 * the checkout's addresses screen for its type. A billing address of its own is dropped by setting the shipping
 * address as billing one. With Swissbilling chosen, a warning replaces the billing part.
 */
@Composable
private fun CheckoutAddressSection(checkoutViewModel: CheckoutViewModel, navController: NavController) {
    val state = checkoutViewModel.stateLiveData.observeAsState().value
    val cart = state?.cart
    val offer = cart?.offer
    val isShippable = offer?.materialization == Offer.Type.SHIPPABLE
    val toAddresses = { type: Address.Type ->
        val shipping = type == Address.Type.SHIPPING
        val pickPost = cart?.shippingAddress.takeIf { shipping }
        ActionCheckoutFragmentToCheckoutAddressesFragment(
            state?.paymentMethodSelect, type, shipping && offer?.isPickPostEnabled == true,
            shipping && offer?.isMyPost24Enabled == true, offer?.isPhoneRequired ?: false, null, cart?.id,
            cart?.sameAddress == true, offer?.websiteIdentifier, cart?.userPickPostNumber.takeIf { shipping },
            pickPost?.firstname, pickPost?.lastname, pickPost?.phone, false, cart?.expiredAt?.toString(), shipping && isShippable,
        )
    }
    @Composable
    fun heading(text: Int, bottom: Dp) =
        Text(stringResource(text), Modifier.padding(top = 40.dp, bottom = bottom), AppTheme.colors.text.sea, style = AppTheme.typography.h2)
    @Composable
    fun addressCard(title: String?, text: String?, type: Address.Type, onDelete: (() -> Unit)? = null) = InputField(
        ListItemState(
            title, text, stringResource(R.string.action_change_address), true, selectable = false,
            dismissable = onDelete != null, onDismiss = { onDelete?.invoke() }, onAction = { navController.navigate(toAddresses(type)) },
        )
    )
    heading(if (isShippable) R.string.guest_address_shipping else R.string.checkout_title_shipping_address_coupon, 24.dp)
    val shipping = cart?.shippingAddress
    if (shipping == null) {
        val choose = if (isShippable) R.string.choose_shipping_addresse else R.string.checkout_choose_shipping_address_coupon
        ActionButton(ActionButtonState(stringResource(choose), null, false)) { navController.navigate(toAddresses(Address.Type.SHIPPING)) }
        return
    }
    shipping.renderAddress().let { (title, text) -> addressCard(title, text, Address.Type.SHIPPING) }
    heading(R.string.guest_address_billing, 0.dp)
    Spacer(Modifier.height(24.dp))
    val billing = cart.billingAddress
    when {
        state.paymentMethodSelect?.paymentMethod?.toCardScheme() == CardScheme.SWISS_BILLING -> WarningMessage(
            WarningMessageState(stringResource(R.string.swissbilling_different_adresses_billing_warning), MessageKind.WARNING)
        )
        billing == null ->
            ActionButton(ActionButtonState(stringResource(R.string.choose_billing_addresse), null, false)) {
                navController.navigate(toAddresses(Address.Type.BILLING))
            }
        cart.sameAddress -> addressCard(
            null,
            stringResource(if (isShippable) R.string.same_addresses_information else R.string.same_addresses_coupon_information),
            Address.Type.BILLING,
        )
        else -> billing.renderAddress().let { (title, text) ->
            addressCard(title, text, Address.Type.BILLING) {
                shipping.id?.let { id ->
                    checkoutViewModel.loadingLiveData.value = true
                    checkoutViewModel.viewModelScope.launch(CoroutineErrorHandler()) { UpdateBillingAddressCoroutine(checkoutViewModel, id)() }
                }
            }
        }
    }
}

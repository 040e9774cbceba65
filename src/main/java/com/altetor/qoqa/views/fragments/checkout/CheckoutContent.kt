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
import colors.AppTheme
import colors.QaraqTheme

/**
 * The checkout screen: its title, the cart's lines and the payment methods to choose from, then for a logged-in user
 * the legal conditions and the pay button that places the order (PlaceOrderAction), on the view model's state.
 */
@Composable
fun CheckoutContent(checkoutViewModel: CheckoutViewModel) {
    val state = checkoutViewModel.stateLiveData.observeAsState().value
    val cart = state?.cart
    val navController = LocalView.current.findNavController()
    val fragment = LocalView.current.findFragment<CheckoutFragment>()
    QaraqTheme {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
            Text(
                stringResource(R.string.checkout_title),
                modifier = Modifier.padding(top = 40.dp, bottom = 24.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title,
            )
            CartItemsList(checkoutViewModel, cart?.cartItems, cart?.sumQuantity == 1, cart?.hasReachedMaxQuantity ?: false, cart?.offer?.isSushi == true, false, navController)
            // The payment block as paymentSection (checkout/CheckoutPaymentKt) shows it while nothing is chosen: the
            // method list; its summary row and the methods sheet are still hand-driven there.
            Text(
                stringResource(R.string.checkout_payment_title),
                modifier = Modifier.padding(top = 40.dp),
                color = AppTheme.colors.surface.primary,
                style = AppTheme.typography.body,
            )
            paymentMethodList(checkoutViewModel, LocalContext.current, null)
            // The end of the page as CheckoutScreenContent draws it for a logged-in user: the legal conditions and the
            // pay button; the checks of a missing address, method or acceptance are PlaceOrderAction's.
            if (fragment.cartStore.isLoggedIn()) {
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

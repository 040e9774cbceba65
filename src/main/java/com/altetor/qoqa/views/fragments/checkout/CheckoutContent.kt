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
import checkout.CartBanners
import checkout.CartItemsList
import checkout.CheckoutAddresses
import app.posts.ShowCashbackInlineMessage
import app.posts.CashbackInlineMessageState
import checkout.LegalConditionsSection
import checkout.PlaceOrderAction
import checkout.ActionCheckoutFragmentToGuestLoginFragment
import app.models.AppPreferences
import navigation.navigateSafe
import org.koin.androidx.compose.get
import checkout.paymentMethodList
import checkout2.CheckoutViewModel
import app.ui.components.MessageKind
import app.ui.components.ShowDialog
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import checkout.CheckoutDiscountSection
import checkout.CheckoutTotals
import colors.AppTheme
import colors.QaraqTheme

/**
 * The checkout screen as CheckoutScreenContent lays it out: the top dialog of the view model's stack (a refusal, the
 * voucher input), the title, the cart's lines, its cashback and banners (CartBanners); the addresses (CheckoutAddresses)
 * for a logged-in user or a guest who continued as one; the payment methods, for a logged-in user the discount section;
 * the totals and delivery date; then for a logged-in user or a guest who continued as one the legal conditions and the
 * pay button that places the order (PlaceOrderAction), for another guest the button to the log-in page; on the view
 * model's state.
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
            cart?.cashback?.let { ShowCashbackInlineMessage(CashbackInlineMessageState(null, it), Modifier.padding(top = 24.dp)) }
            CartBanners(state)
            val loggedIn = fragment.cartStore.isLoggedIn()
            // A guest who has continued as a guest for this cart (GuestCheckoutAction's way) gets the addresses too.
            val guest = !loggedIn && cart?.id != null && get<AppPreferences>().getGuestCart(cart.id)
            if (loggedIn || guest) CheckoutAddresses(checkoutViewModel, fragment.cartStore, navController)
            // The payment block as paymentSection (checkout/CheckoutPaymentKt) shows it while nothing is chosen, with the
            // saved cards of its methods sheet: the cards and the method list; its summary row is still hand-driven there.
            Text(
                stringResource(R.string.checkout_payment_title),
                modifier = Modifier.padding(top = 40.dp),
                color = AppTheme.colors.text.primary,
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
            // The end of the page as CheckoutScreenContent draws it for a logged-in user or a guest of this cart: the
            // legal conditions and the pay button; the checks of a missing address, method or acceptance are
            // PlaceOrderAction's.
            if (loggedIn || guest) {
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
            // A guest: the checkout's log-in page (GuestCheckoutAction's way: log in, or continue as a guest for this
            // cart, after which CheckoutAddresses above leads to the guest address form).
            if (!loggedIn && !guest && cart?.id != null) {
                Spacer(Modifier.height(40.dp))
                val direction = ActionCheckoutFragmentToGuestLoginFragment(
                    cart.offer?.isGuestAllowed ?: true, cart.offer?.guestNotAllowedMessage,
                    cart.offer?.websiteIdentifier, cart.id, cart.expiredAt?.toString(),
                )
                StandardButton(
                    StandardButtonState(
                        stringResource(R.string.checkout_button_login),
                        onClick = { navController.navigateSafe(direction) },
                    ),
                    Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(40.dp))
            }
        }
    }
}

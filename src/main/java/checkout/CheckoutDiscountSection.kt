/*
 * Renders the checkout discount heading, then either the cart's linked discount or a button for
 * adding one. It observes the view model's state LiveData, so the section recomposes on each
 * emission. A linked discount appears as a selected, dismissable item, and dismissing it sets
 * loading and launches the unlink coroutine. Without one, the button's click branches on login.
 * Logged-in users get a navigation target built from the cart's offer flags, identifiers and
 * expiry. Other users get an alert if no shipping address exists, or an AddDiscountDialog pushed
 * onto the dialog stack.
 */
package checkout

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.models.UserModel
import app.offer3.ActionButton
import app.offer3.ActionButtonState
import app.payment.RequestMapper
import app.support2.CoroutineErrorHandler
import app.support2.ViewUtils
import app.ui.components.InputField
import app.ui.components.ListItemState
import app.viewmodel2.AddDiscountDialog
import checkout2.CheckoutViewModel
import app.viewmodel2.UnlinkDiscountCoroutine
import ch.alpsoft.qoqa.ui.R
import colors.LocalAppColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import colors.LocalAppTypography
import kotlinx.coroutines.launch

@Composable
fun CheckoutDiscountSection(
    checkoutViewModel: CheckoutViewModel,
    userModel: UserModel,
    context: Context?,
    navController: NavController
) {
    // The value is null until stateLiveData first emits, so every read below is null-safe and the
    // add button shows in that case.
    val checkoutState = checkoutViewModel.stateLiveData.observeAsState()

    Text(
        text = stringResource(R.string.checkout_discount_label),
        modifier = Modifier.padding(top = 32.dp, bottom = 24.dp),
        style = LocalAppTypography.current.heading,
        color = LocalAppColors.current.text.primary
    )

    // With no user discount, or no state yet, the elvis branch below shows the add button instead
    // of the item.
    checkoutState.value?.cart?.userDiscount?.let {
        InputField(
            ListItemState(
                title = checkoutState.value?.cart?.userDiscount?.monetizedRemainingAmount ?: "",
                text = checkoutState.value?.cart?.userDiscount?.fullDescription,
                actionVisible = false,
                selected = true,
                selectable = true,
                dismissable = true,
                onClickId = checkoutState.value?.cart?.userDiscount?.id,
                onDismiss = {
                    val zeroPay = checkoutViewModel.cartLiveData.value?.isZeroPay() ?: false
                    checkoutViewModel.loadingLiveData.value = true
                    checkoutViewModel.viewModelScope.launch(CoroutineErrorHandler()) {
                        // zeroPay is read from cartLiveData at dismiss time, before the coroutine
                        // starts, and a missing cart counts as not zero-pay. loading is set just
                        // before the launch.
                        UnlinkDiscountCoroutine(checkoutViewModel, zeroPay)()
                    }
                }
            )
        )
    } ?: ActionButton(
        ActionButtonState(
            title = stringResource(R.string.checkout_use_discount),
            subtitle = null,
            icon = null,
            onBackground = false
        ),
        onClick = {
            val code = if (userModel.isLoggedIn()) {
                // Both flags default to false when the cart or offer is missing. currentCheckout
                // returns checkoutState.value, so these lines read the same state, taken at click
                // time.
                val canUsePromoDiscount = currentCheckout(checkoutState)?.cart?.offer?.canUsePromoDiscount ?: false
                val canUseVoucherDiscount = checkoutState.value?.cart?.offer?.canUseVoucherDiscount ?: false
                // A missing offer or cart falls back to empty strings rather than aborting the
                // navigation.
                val websiteIdentifier = checkoutState.value?.cart?.offer?.websiteIdentifier ?: ""
                val cartId = checkoutState.value?.cart?.id ?: ""
                // expiredAt may be null, and the safe toString passes null rather than the text
                // "null".
                val expireAt = checkoutState.value?.cart?.expiredAt
                // This is the only branch that yields a non-null code, so only logged-in users
                // navigate.
                ActionCheckoutFragmentToCheckoutDiscountsFragment(
                    websiteIdentifier,
                    cartId,
                    expireAt?.toString(),
                    canUsePromoDiscount,
                    canUseVoucherDiscount
                )
            } else {
                // When not logged in, a shipping address must exist before the discount dialog may
                // open.
                val address = currentCheckout(checkoutState)?.cart?.shippingAddress
                if (address == null) {
                    // A voucher needs a shipping address first
                    context?.let {
                        // Runs only when context is non-null; otherwise nothing is shown. The null
                        // button listener just lets OK dismiss the alert.
                        MaterialAlertDialogBuilder(
                            context,
                            ViewUtils.getAlertDialogTheme(context)
                        ).apply {
                            setMessage(R.string.alert_address_for_voucher)
                        }.setPositiveButton(
                            android.R.string.ok,
                            null
                        ).show()
                    }
                    // Returning null skips the navigate call at the end of onClick.
                    null
                } else {
                    // Push the discount dialog onto the view model's dialog stack
                    val dialog = AddDiscountDialog(checkoutViewModel)
                    // If the LiveData holds no stack yet, the safe call yields null, so no dialog
                    // is added and the value stays null.
                    checkoutViewModel.dialogLiveData.value =
                        checkoutViewModel.dialogLiveData.value?.push(dialog)
                    null
                }
            }

            code?.let { RequestMapper.navigate(navController, it) }
        }
    )
}

/**
 * Reads State.value at call time, so when called from onClick it returns the state current at the
 * click, not at composition.
 */
fun currentCheckout(checkout: State<CheckoutViewModel.CheckoutState?>) =
    checkout.value

/*
 * Shows the shipping and billing address part of checkout, driven by the state the
 * CheckoutViewModel publishes. Each recomposition reads the current cart and offer, decides
 * whether the offer is shippable, and builds navigation actions. Logged-in users go to the
 * addresses screen and guests go to the guest address screen. Each section shows either the
 * rendered address with a change action or a button to add one. The billing section appears only
 * after a shipping address exists. Removing a billing address sets the view model's loading flag,
 * then launches a coroutine in the view model's scope.
 */
package checkout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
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
import mappers.toCardScheme
import app.ui.components.ListItemState
import app.ui.components.MessageKind
import app.ui.components.InputField
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import ch.altetor.api.json_api.Offer
import app.viewmodel2.BillingAddressRemovalCoroutine
import checkout2.CheckoutViewModel
import checkout2.CheckoutViewModel.CheckoutState
import app.viewmodel2.UpdateBillingAddressCoroutine
import extensions.renderAddress
import kotlinx.coroutines.launch
import payment.CardScheme
import colors.AppTheme

@Composable
fun CheckoutAddresses(
        checkoutViewModel: CheckoutViewModel,
        userModel: UserModel,
        navController: NavController
) {
  // observeAsState yields null until the LiveData has emitted, so every value below is reached
  // through safe calls and falls back to defaults or null.
  val state: CheckoutState? by checkoutViewModel.stateLiveData.observeAsState()
  val cart = state?.cart
  val offer = cart?.offer
  // A null offer compares unequal to SHIPPABLE, so a missing cart is treated as non-shippable and
  // gets the coupon wording.
  val isShippable = offer?.materialization == Offer.Type.SHIPPABLE
  Text(
          text =
                  if (isShippable) {
                    stringResource(R.string.guest_address_shipping)
                  } else {
                    stringResource(R.string.checkout_title_shipping_address_coupon)
                  },
          style = AppTheme.typography.h2,
          color = AppTheme.colors.text.sea,
          modifier = Modifier.padding(top = 40.dp, bottom = 24.dp)
  )
  // The destination depends on login state. The logged-in route prefills first name, last name and
  // phone from the cart's shipping address. The guest route passes the whole shipping address and
  // uses an empty cart id when the cart is absent.
  val actionToShippingAddressFragment =
          if (userModel.isLoggedIn())
                  // The PickPost, MyPost24 and phone-required flags default to false when no offer
                  // is loaded.
                  ActionCheckoutFragmentToCheckoutAddressesFragment(
                          type = Address.Type.SHIPPING,
                          isMaterialized = isShippable,
                          showPickPost = offer?.isPickPostEnabled ?: false,
                          showMyPost24 = offer?.isMyPost24Enabled ?: false,
                          isPhoneRequired = offer?.isPhoneRequired ?: false,
                          selectPaymentEvent = state?.paymentMethodSelect,
                          cartId = cart?.id,
                          sameAddress = cart?.sameAddress == true,
                          websiteIdentifier = offer?.websiteIdentifier,
                          cartEndAt = cart?.expiredAt?.toString(),
                          userPickPostNumber = cart?.userPickPostNumber,
                          firstname = cart?.shippingAddress?.firstname,
                          lastname = cart?.shippingAddress?.lastname,
                          phoneNumber = cart?.shippingAddress?.phone,
                          orderId = null,
                          fromPayementSuccess = false
                  )
          else
                  ActionCheckoutFragmentToGuestAddressFragment(
                          offerSameAddresses = cart?.sameAddress == true,
                          cartId = cart?.id ?: "",
                          userEmail = cart?.userEmail,
                          expire = cart?.expiredAt.toString(),
                          addressType = Address.Type.SHIPPING,
                          address = cart?.shippingAddress,
                          isPhoneRequired = offer?.isPhoneRequired ?: false
                  )
  // This non-null check also smart-casts cart to non-null inside the block, which is why the next
  // line uses no safe call.
  if (cart?.shippingAddress != null) {
    // renderAddress returns a pair, destructured here into the list item's title and body text.
    val (title, address) = cart.shippingAddress.renderAddress()
    InputField(
            ListItemState(
                    title = title,
                    text = address,
                    actionButtonTitle = stringResource(R.string.action_change_address),
                    actionVisible = true,
                    selected = false,
                    selectable = false,
                    onAction = { navController.navigate(actionToShippingAddressFragment) }
            )
    )
  } else {
    // Picks the button wording from the four combinations of shippable and logged-in. For example,
    // a shippable offer with a guest user gives add_shipping_address, and a coupon offer with a
    // logged-in user gives checkout_choose_shipping_address_coupon.
    val actionText =
            if (isShippable && userModel.isLoggedIn()) {
              R.string.choose_shipping_addresse
            } else if (isShippable && !userModel.isLoggedIn()) {
              R.string.add_shipping_address
            } else if (!isShippable && userModel.isLoggedIn()) {
              R.string.checkout_choose_shipping_address_coupon
            } else if (!isShippable && !userModel.isLoggedIn()) {
              R.string.checkout_add_shipping_address_coupon
            } else {
              R.string.add_shipping_address
            }

    // The button's trailing lambda navigates through RequestMapper.navigateSafe, whereas the
    // change action above calls navController.navigate directly.
    ActionButton(ActionButtonState(stringResource(actionText), null, false)) {
      RequestMapper.navigateSafe(navController, actionToShippingAddressFragment)
    }
  }

  // The billing heading and controls are rendered only once a shipping address exists, so a user
  // always sets shipping first.
  if (cart?.shippingAddress != null) {
    Text(
            text = stringResource(R.string.guest_address_billing),
            style = AppTheme.typography.h2,
            color = AppTheme.colors.text.sea,
            modifier = Modifier.padding(top = 40.dp)
    )
    val paymentMethod = state?.paymentMethodSelect?.paymentMethod
    val brand = paymentMethod?.toCardScheme()
    // The payment method selected in state is mapped to a card scheme. With SWISS_BILLING, only a
    // warning is shown, and no billing address can be viewed, changed or removed here.
    if (brand == CardScheme.SWISS_BILLING) {
      Spacer(modifier = Modifier.height(24.dp))
      WarningMessage(
              WarningMessageState(
                      stringResource(R.string.swissbilling_different_adresses_billing_warning),
                      MessageKind.WARNING
              )
      )
    } else {
      Spacer(modifier = Modifier.height(24.dp))
      // The billing route turns off materialization, PickPost and MyPost24 and passes no prefilled
      // name or phone. The guest variant always sends offerSameAddresses as false and passes the
      // current billing address.
      val actionToBillingAddressFragment =
              if (userModel.isLoggedIn())
                      ActionCheckoutFragmentToCheckoutAddressesFragment(
                              type = Address.Type.BILLING,
                              isMaterialized = false,
                              selectPaymentEvent = state?.paymentMethodSelect,
                              showPickPost = false,
                              showMyPost24 = false,
                              isPhoneRequired = offer?.isPhoneRequired ?: false,
                              cartId = cart?.id,
                              sameAddress = cart?.sameAddress == true,
                              websiteIdentifier = offer?.websiteIdentifier,
                              cartEndAt = cart?.expiredAt?.toString(),
                              orderId = null,
                              userPickPostNumber = null,
                              firstname = null,
                              lastname = null,
                              phoneNumber = null,
                              fromPayementSuccess = false
                      )
              else
                      ActionCheckoutFragmentToGuestAddressFragment(
                              offerSameAddresses = false,
                              cartId = cart?.id ?: "",
                              userEmail = cart?.userEmail,
                              expire = cart?.expiredAt.toString(),
                              addressType = Address.Type.BILLING,
                              address = cart?.billingAddress,
                              isPhoneRequired = offer?.isPhoneRequired ?: false
                      )
      // The logged-in path needs the shipping address id. If it is missing, nothing is launched
      // and the loading flag stays untouched. The guest path always launches the removal. The
      // trailing Unit gives the lambda the type () -> Unit.
      val onBillingAddressRemoved = {
        if (userModel.isLoggedIn()) {
          state?.cart?.shippingAddress?.id?.let {
            // The loading flag is set before the launch so the UI can show progress while the
            // coroutine runs. CoroutineErrorHandler is passed as the coroutine context element.
            checkoutViewModel.loadingLiveData.value = true
            checkoutViewModel.viewModelScope.launch(CoroutineErrorHandler()) {
              // The shipping address id is handed to the billing update, and the coroutine object
              // is run through its invoke operator.
              UpdateBillingAddressCoroutine(checkoutViewModel, it)()
            }
          }
        } else {
          checkoutViewModel.loadingLiveData.value = true
          checkoutViewModel.viewModelScope.launch(CoroutineErrorHandler()) {
            BillingAddressRemovalCoroutine(checkoutViewModel).run()
          }
        }
        Unit
      }
      // Copying the billing address into a local val allows the null checks below to smart-cast
      // it.
      val address = cart.billingAddress
      // The three blocks below split on sameAddress and the billing address. If sameAddress is
      // null while an address exists, neither list item nor the add button is drawn.
      if (cart.sameAddress == false && address != null) {
        val (billingTitle, billingAddress) = address.renderAddress()
        // This adapts the removal lambda to the String-taking onDismiss that ListItemState
        // expects, ignoring the string. It is remembered per onBillingAddressRemoved instance.
        val onDelete =
                remember(onBillingAddressRemoved) { { _: String -> onBillingAddressRemoved() } }
        InputField(
                ListItemState(
                        title = billingTitle,
                        text = billingAddress,
                        actionButtonTitle = stringResource(R.string.action_change_address),
                        actionVisible = true,
                        selected = false,
                        selectable = false,
                        dismissable = true,
                        onDismiss = onDelete,
                        onAction = { navController.navigate(actionToBillingAddressFragment) }
                )
        )
      }
      // When billing equals shipping, an informational line replaces the rendered address, and its
      // wording depends on whether the offer is shippable.
      if (cart.sameAddress == true && address != null) {
        val sameAddressInfo =
                if (isShippable) {
                  stringResource(R.string.same_addresses_information)
                } else {
                  stringResource(R.string.same_addresses_coupon_information)
                }
        InputField(
                ListItemState(
                        title = null,
                        text = sameAddressInfo,
                        actionButtonTitle = stringResource(R.string.action_change_address),
                        actionVisible = true,
                        selected = false,
                        selectable = false,
                        onAction = {
                          RequestMapper.navigateSafe(navController, actionToBillingAddressFragment)
                        }
                )
        )
      }
      // With no billing address, only a button is offered. It leads to the same billing
      // destination used by the change actions above.
      if (address == null)
              ActionButton(
                      ActionButtonState(stringResource(R.string.choose_billing_addresse), null, false)
              ) { RequestMapper.navigateSafe(navController, actionToBillingAddressFragment) }
    }
  }
}

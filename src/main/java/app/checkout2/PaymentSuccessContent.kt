/*
 * Shows the delivery section after payment: a title, a notice when no user is loaded, and a
 * clickable address cell. The view model's viewState is collected as Compose state, so the notice
 * and the address shown switch over once a user appears. The address comes from the order when
 * there is a user and from deliveryToDisplay otherwise.
 */
package app.checkout2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address

import components.AddressCell
import components.AddressCellSpec
import components.InfoMessage
import components.InfoMessageSpec
import components.InfoMessageStyle

import style.LocalAppColors
import style.LocalAppTypography

import utils.deliveryAddressParts

import app.viewmodel2.CheckoutPaymentSuccessViewModel

@Composable
fun PaymentSuccessContent(
    viewModel: CheckoutPaymentSuccessViewModel,
    isDiscovery: Boolean,
    deliveryToDisplay: Address?,
    changeDeliveryAddress: (String) -> Unit,
) {


    Column(modifier = Modifier.padding(horizontal = 16.dp)) {

        val viewState by viewModel.viewState.collectAsState()

        Text(
            text = stringResource(R.string.payment_success_delivery_title),
            modifier = Modifier.padding(top = 40.dp),
            color = LocalAppColors.current.text.main,
            style = LocalAppTypography.current.body
        )

        val deliverySubtitle = if (isDiscovery) {
            stringResource(R.string.no_delivery_changes_for_guest)
        } else {
            stringResource(R.string.no_delivery_changes_for_unlogged)
        }

        // The notice shows both while viewState is still null and when the state holds no user.
        if (viewState?.user == null) {
            Spacer(modifier = Modifier.height(24.dp))
            InfoMessage(
                message = InfoMessageSpec(
                    text = deliverySubtitle,
                    style = InfoMessageStyle.GLOBAL
                )
            )
        }

        // When there is a user, a missing order or shipping address gives null here and does not
        // fall back to deliveryToDisplay.
        val addressToUse = when {
            viewState?.user != null -> viewState?.order?.shippingAddress
            else -> deliveryToDisplay
        }

        // A null address gives two empty strings, so the cell still renders, with a blank title
        // and a blank body.
        val (addressUser, addressStreet) = addressToUse?.deliveryAddressParts() ?: Pair("", "")

        Spacer(modifier = Modifier.height(24.dp))
        // The click passes deliverySubtitle to the caller even when a user exists and the notice
        // above is hidden.
        AddressCell(
            AddressCellSpec(
                addressTitle = addressUser,
                addressBody = addressStreet,
                addressActionText = stringResource(R.string.payment_success_change_address),
                addressIcon = true,
                clickable = true,
                selected = false,
                onAddressClick = { changeDeliveryAddress(deliverySubtitle) }
            )
        )
    }
}

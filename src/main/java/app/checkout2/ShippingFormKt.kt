/*
 * Renders the shipping section below the payment result: a title, an optional info box and an
 * optional row for changing the delivery date. The info text is the selected date when the
 * delivery date selector is shown. Otherwise it is a message for guest or non-logged-in users, and
 * it becomes an empty string when the date is null. Both the info box and the row reuse that
 * single computed text.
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
import components.InfoBoxState
import components.ListItemContent
import app.ui.components.ListItemState
import app.ui.components.MessageKind
import app.ui.components.WarningMessageState
import theme.LocalColors
import theme.LocalTypography
import app.viewmodel2.CheckoutPaymentSuccessViewModel

@Composable
fun ShippingForm(
    viewModel: CheckoutPaymentSuccessViewModel,
    isGuestAccountEnabled: Boolean,
    showDeliveryDateSelector: Boolean,
    isDateSelected: String?,
    openModalForChooseDate: (String) -> Unit
) {

    val state by viewModel.state.collectAsState()
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.shipping_title),
            modifier = Modifier.padding(top = 40.dp),
            color = LocalColors.current.text.primary,
            style = LocalTypography.current.sectionTitle
        )
        // For example, with the selector shown and isDateSelected null, the elvis falls back to
        // "". With the selector hidden and isGuestAccountEnabled true, the text is the guest
        // message.
        val shippingDateFormatted = if (showDeliveryDateSelector) {
            isDateSelected
        } else {
            when {
                isGuestAccountEnabled -> stringResource(R.string.no_shipping_changes_for_guest)
                else -> stringResource(R.string.no_shipping_changes_for_unlogged)
            }
        } ?: ""
        // The info box appears while there is no registration result or whenever the selector is
        // shown. With a registration result present and the selector hidden, it is left out.
        if (state?.registrationResult == null || showDeliveryDateSelector) {
            Spacer(modifier = Modifier.height(24.dp))
            WarningMessageState(
                infoBoxState = InfoBoxState(
                    messageText = shippingDateFormatted,
                    messageKind = MessageKind.GLOBAL
                )
            )
        }
        // In this branch the selector flag is false, so shippingDateFormatted always holds one of
        // the two message strings. That string, not isDateSelected, is what the click hands to
        // openModalForChooseDate.
        if (!showDeliveryDateSelector) {
            Spacer(modifier = Modifier.height(24.dp))
            ListItemState(
                listItemContent = ListItemContent(
                    leadingIcon = null,
                    firstButtonText = isDateSelected,
                    subtitle = stringResource(R.string.payment_success_change_delivery_date),
                    arrowEnabled = true,
                    trailingText = null,
                    isDividerEnabled = true,
                    isSelected = false,
                    onClick = { openModalForChooseDate(shippingDateFormatted) }
                )
            )
        }
    }
}

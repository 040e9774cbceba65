/*
 * Composes the contents of the purchase-option modal. It shows a title, a subtitle whose plural
 * form depends on the cart quantity, and one action button that closes through the optional
 * handler.
 */
package checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.offer3.ActionButton
import app.offer3.ActionButtonState
import ch.alpsoft.qoqa.ui.R
import androidx.compose.ui.res.pluralStringResource as quantityStringResource
import colors.AppTheme

@Composable
fun showPurchaseOption(quantity: Int, closeHandler: (() -> Unit)?) {
    Text(
            stringResource(id = R.string.purchase_option_modale_title),
            Modifier.padding(top = 40.dp, bottom = 8.dp),
            style = AppTheme.typography.h5,
            color = AppTheme.colors.text.primary
    )
    // The quantity is passed twice: first to pick the plural form, then as the format argument. In
    // English, a quantity of 1 selects the singular entry and shows "1"; 3 selects the other form
    // and shows "3".
    Text(
            quantityStringResource(
                    R.plurals.purchase_option_cart_subtitle,
                    quantity,
                    quantity
            ),
            Modifier.padding(bottom = 24.dp),
            style = AppTheme.typography.subtitle,
            color = AppTheme.colors.text.primary
    )
    // With a null closeHandler the button still renders, but a tap does nothing.
    ActionButton(
            ActionButtonState(stringResource(R.string.purchase_option_explanation), null, false),
            onClick = { closeHandler?.invoke() }
    )
}

/*
 * Renders one selectable, dismissable row for each address in the state, each with an edit action
 * and a pencil icon, and puts an 8dp spacer after it. The row's select, action and dismiss
 * callbacks pass that row's address back to the state.
 */
package app.posts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import app.ui.components.InputField as SelectableItem
import app.ui.components.ListItemState as SelectableItemState
import extensions.renderAddress
import app.widgets.IconKind as IconType

@Composable
fun AddressList(state: AddressesListState) {
  // When addresses is null nothing is drawn, and an empty list draws nothing as well.
  state.addresses?.forEach { address ->
    val (primary, secondary) = address.renderAddress()
    SelectableItem(
        state =
            SelectableItemState(
                title = primary,
                text = secondary,
                actionButtonTitle = stringResource(R.string.edit_address),
                actionVisible = true,
                actionIcon = IconType.PENCIL,
                dismissable = true,
                selected = state.selectedAddressId.let { !it.isNullOrBlank() && it == address.id },
                selectable = true,
                onSelect = { state.onSelect(address) },
                onAction = { state.onAction(address) },
                onDismiss = { state.onDismiss(address) },
            )
    )

    // The spacer follows every row, including the last one, so the list ends with 8dp of trailing
    // space.
    Spacer(modifier = Modifier.height(8.dp))
  }
}

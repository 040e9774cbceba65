package app.posts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import components.SelectableItem
import components.SelectableItemState
import extensions.formatAddress
import icons.IconType

@Composable
fun AddressList(state: AddressesListState) {
  // A null address list renders nothing. Each address, including the last, is followed by an 8dp
  // spacer.
  state.addresses?.forEach { address ->
    val (primary, secondary) = formatAddress(address)
    // An address is marked only when the selected id is non-blank and equals its id, so a null or
    // blank selection marks none.
    SelectableItem(
        model =
            SelectableItemState(
                primary = primary,
                secondary = secondary,
                secondaryContentDescription = stringResource(R.string.edit_address),
                isSecondarySelectable = true,
                icon = IconType.PENCIL,
                isPrivate = true,
                isSelectable = state.selectedAddressId.let { !it.isNullOrBlank() && it == address.id },
                isEnabled = true,
                onToggle = { state.onSelect(address) },
                onSecondaryClick = { state.onEdit(address) },
                onRemove = { state.onRemove(address) },
            )
    )

    Spacer(modifier = Modifier.height(8.dp))
  }
}

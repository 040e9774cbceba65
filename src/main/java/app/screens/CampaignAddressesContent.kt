/*
 * Shows the campaign address picker in one scrolling column: a warning header, one selectable row
 * per address, an add-address button, a second warning and a validate button. The address list and
 * its selected flags come from addressesState, while userState only decides whether to leave the
 * screen. Row selection, the row's edit action, the add button and validation each hand off to a
 * separate action or to navigation through the fragment's NavController.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController

import app.offer3.ActionButton
import app.offer3.ActionButtonState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.CampaignAddressesFragment
import app.ui.components.InputField
import app.ui.components.ListItemState
import app.ui.components.MessageKind
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import extensions.renderAddress
import app.widgets.IconKind
import app.viewmodel2.CampaignViewModel

class CampaignAddressesContent(
    val fragment: CampaignAddressesFragment,
    val userState: State<CampaignViewModel.CampaignState?>,
    val addressesState: State<List<Pair<Address, Boolean>>?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            val address = userState.value?.campaignUser?.address
            // Runs once when the campaign user is seen to already have an
            // address.
            LaunchedEffect(address != null) {
                // The key is the boolean, so the effect restarts only when it flips; it pops the
                // back stack only when an address is present, so a user who already has one leaves
                // this screen.
                if (address != null) {
                    fragment.findNavController().popBackStack()
                }
            }
            val spacing = 8.dp
            // edgeSpacing pads the column's top and bottom, while 16dp pads its sides.
            val edgeSpacing = 40.dp
            // Arrangement.spacedBy adds 8dp between children on top of the explicit spacers, so
            // the 8dp spacer below the header makes a 24dp gap and each 12dp spacer makes a 28dp
            // gap.
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = edgeSpacing),
                verticalArrangement = Arrangement.spacedBy(spacing),
            ) {
            val messageKind = MessageKind.WARNING
            WarningMessage(WarningMessageState(stringResource(R.string.campaign_addresses_header), messageKind))
            Spacer(Modifier.height(spacing))
            // A null or empty list renders no address rows.
            val addresses = addressesState.value
            if (addresses != null) {
                // Each pair is an address and its selected flag; both the edit icon and the row's
                // selection are bound to that same address.
                for ((address, selected) in addresses) {
                    // The rendered pair fills the row's first and second text lines.
                    val lines = address.renderAddress()
                    InputField(
                        ListItemState(
                            lines.first,
                            lines.second,
                            stringResource(R.string.edit_address),
                            actionVisible = true,
                            actionIcon = IconKind.PENCIL,
                            selected = selected,
                            dismissable = true,
                            onSelect = CampaignAddressSelectAction(address, fragment),
                            onAction = CampaignAddressSelectAction2(address, fragment),
                        )
                    )
                }
            }
            val gap = 12.dp
            Spacer(Modifier.height(gap))
            // Navigates to the address screen with all-default arguments.
            ActionButton(
                ActionButtonState(stringResource(R.string.address_add), null, null, false),
                onClick = { fragment.findNavController().navigate(ActionCampaignAddressesToAddressArgs()) },
            )
            Spacer(Modifier.height(gap))
            WarningMessage(WarningMessageState(stringResource(R.string.campaign_addresses_alert), messageKind))
            Spacer(Modifier.height(gap))
            val validateText = stringResource(R.string.campaign_addresses_validate)
            // The validate button is always enabled and never loading; its click validates the
            // selected address (CampaignAddressesRefresh).
            StandardButton(
                StandardButtonState(
                    validateText,
                    null,
                    true,
                    2,
                    loading = false,
                    onClick = CampaignAddressesRefresh(fragment),
                ),
                Modifier.fillMaxWidth(),
            )
            }
    }
}

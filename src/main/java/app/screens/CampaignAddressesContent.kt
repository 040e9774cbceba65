package app.screens

import androidx.navigation.fragment.findNavController

import app.offer3.ActionButton
import app.offer3.ActionButtonState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.CampaignAddressesFragment
import components.ListItem
import app.ui.components.ListItemState
import app.ui.components.MessageKind
import components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import extensions.addressLines
import app.widgets.IconKind
import app.viewmodel2.CampaignViewModel

/**
 * Lays out a column with a header warning, one row per address, an add button, an alert, and a
 * validate button.
 */
class CampaignAddressesContent(
    val fragment: CampaignAddressesFragment,
    val userState: d2.a3_2<CampaignViewModel.CampaignState?>,
    val addressesState: d2.a3_2<List<Pair<Address, Boolean>>?>,
) : Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 0xb) != 2 || !composer.r()) {
            val address = userState.value?.campaignUser?.address
            // Runs on every non-skipped recomposition while the campaign user already has an
            // address.
            if (address != null) {
                fragment.findNavController().popBackStack()
            }
            // 8 is used both as the column's item spacing and as the height of the spacer under
            // the header.
            val spacing = 8f
            val arrangement = s1.d_2.g(spacing)
            val modifier = p2.h_2.a_2.D
            // 40 is also the height of the closing spacer at the bottom of the column.
            val edgeSpacing = 40f
            val columnModifier = ej.b_2.u(
                androidx.activity.t_2.F(s1.p1_2.g(modifier), androidx.activity.t_2.z(composer)),
                16f,
                edgeSpacing,
            )
            // Column layout written out: measure policy, node creation and content
            composer.e(-483455358)
            val measurePolicy = s1.r_2.a(arrangement, p2.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
            val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
            val viewConfiguration =
                composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
            val nodeFactory = k3.f_2.a_2.b_4
            val skippableContent = y1.b1_2.s(columnModifier)
            if (composer.u() !is d2.d_2) {
                ah.o2_2.k()
            }
            composer.q()
            if (composer.l()) {
                composer.s(nodeFactory)
            } else {
                composer.z()
            }
            composer.t()
            ah.q2_2.r0(composer, measurePolicy, k3.f_2.a_2.e_4)
            ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
            ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
            skippableContent.I(b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer), composer, 0)
            composer.e(2058660585)
            composer.e(-1163856341)
            val messageKind = MessageKind.WARNING
            WarningMessage(
                WarningMessageState(
                    sa.b_2.v(R.string.campaign_addresses_header, composer),
                    messageKind,
                ),
                null,
                composer,
                0,
                2,
            )
            androidx.activity.t_2.e(s1.p1_2.j(modifier, spacing), composer, 6)
            val addresses = addressesState.value
            // This group wraps the variable-length address list and is closed right after the
            // loop, so a changing item count stays inside it.
            composer.e(-1082576549)
            // A null list and an empty list both render no rows.
            if (addresses != null) {
                // Each pair is an address and its selected flag; both the edit icon and delete
                // actions are bound to that same address.
                for ((address, selected) in addresses) {
                    val lines = addressLines(address)
                    val firstLine = lines.first
                    val secondLine = lines.second
                    ListItem(
                        ListItemState(
                            firstLine,
                            secondLine,
                            sa.b_2.v(R.string.edit_address, composer),
                            trailingIconSelectable = true,
                            icon = IconKind.PENCIL,
                            highlighted = false,
                            selected = selected,
                            canBeDeleted = true,
                            onTrailingIconClick = CampaignAddressSelectAction(address, fragment),
                            onDeleteClick = CampaignAddressSelectAction2(address, fragment),
                        ),
                        null,
                        composer,
                        0,
                        2,
                    )
                }
            }
            composer.F()
            // A 12 gap separates the add button, the alert, and the validate button.
            val gap = 12f
            androidx.activity.t_2.e(s1.p1_2.j(modifier, gap), composer, 6)
            ActionButton(
                ActionButtonState(sa.b_2.v(R.string.address_add, composer), null, false),
                null,
                AddAddressAction(fragment),
                composer,
                0,
                2,
            )
            androidx.activity.t_2.e(s1.p1_2.j(modifier, gap), composer, 6)
            WarningMessage(
                WarningMessageState(
                    sa.b_2.v(R.string.campaign_addresses_alert, composer),
                    messageKind,
                ),
                null,
                composer,
                0,
                2,
            )
            androidx.activity.t_2.e(s1.p1_2.j(modifier, gap), composer, 6)
            val validateText = sa.b_2.v(R.string.campaign_addresses_validate, composer)
            // The validate button is always enabled and never loading; its click goes to
            // ValidateAddressesAction.
            StandardButton(
                StandardButtonState(
                    validateText,
                    icon = null,
                    enabled = true,
                    style = 2,
                    loading = false,
                    loginButtonOverride = ValidateAddressesAction(fragment),
                ),
                s1.p1_2.i(modifier),
                composer,
                48,
                0,
            )
            androidx.activity.t_2.e(s1.p1_2.j(modifier, edgeSpacing), composer, 6)
            // These closes mirror the opens in reverse: the two inner groups, G for the node
            // started by q(), then the two outer groups. Changing the count or order unbalances
            // the composition.
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        } else {
            composer.v()
        }
    }
}

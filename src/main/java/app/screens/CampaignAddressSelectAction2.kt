/*
 * Navigates from the campaign address list to the address screen for one address when invoked as a
 * click callback.
 */
package app.screens

import app.payment.RequestMapper
import androidx.navigation.fragment.findNavController
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.CampaignAddressesFragment

class CampaignAddressSelectAction2(val address: Address, val fragment: CampaignAddressesFragment) : () -> Unit {
    override fun invoke() {
        RequestMapper.navigateSafe(fragment.findNavController(), ActionCampaignAddressesToAddressArgs(address, true, null))
    }

}

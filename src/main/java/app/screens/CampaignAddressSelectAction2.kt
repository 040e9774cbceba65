package app.screens

import androidx.navigation.fragment.findNavController
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.CampaignAddressesFragment
import navigation.safeNavigate

class CampaignAddressSelectAction2(val address: Address, val fragment: CampaignAddressesFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().safeNavigate(ActionCampaignAddressesToAddressArgs(address, true, null))
    }

}

package app.screens

import androidx.compose.ui.platform.z3_2
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.CampaignAddressesFragment
import navigation.safeNavigate

class CampaignAddressSelectAction2(val address: Address, val fragment: CampaignAddressesFragment) : () -> Unit {
    override fun invoke() {
        z3_2.n(fragment).safeNavigate(ActionCampaignAddressesToAddressArgs(address, true, null))
    }

}

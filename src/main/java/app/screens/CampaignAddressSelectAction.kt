/*
 * Handles picking a campaign address. When the campaign user requires a phone and the address has
 * none, an alert explains that a phone is required. Otherwise the address becomes the selected one
 * and the address list is emitted again with updated selection flags.
 */
package app.screens

import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.CampaignAddressesFragment
import app.support2.ViewUtils

class CampaignAddressSelectAction(val address: Address?, val fragment: CampaignAddressesFragment) :
    Function1<String?, Unit> {
    override fun invoke(p1: String?) {

        var flag = true;
        val viewModel = fragment.viewModel
        val user = viewModel.campaignState.value?.campaignUser
        // phoneRequired is nullable, so only an explicit true counts, and a missing user means no
        // phone check.
        val b = if(user!=null  ){
            user.phoneRequired == true;
        } else false;
        // An address can only be selected when no phone is required or it has one
        if (!b || (address != null && address.hasPhone)) {
            viewModel.selectedAddressId = address?.id
            val addresses = viewModel.addresses.value ?: emptyList()
            // Each pair is rebuilt with true only for the newly selected id, so the previous
            // selection is cleared.
            viewModel.addresses.setValue(addresses.map { Pair(it.first, it.first.id == viewModel.selectedAddressId) })
            flag = false
        }
        if(flag){
            val createAlertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext(), ViewUtils.dialogThemeRes(fragment.requireContext()))
            createAlertDialogBuilder.setTitle(R.string.checkout_phone_required_title)
            createAlertDialogBuilder.setMessage(R.string.checkout_phone_required)
            createAlertDialogBuilder.setPositiveButton(android.R.string.ok, null).show()
        }
    }
}

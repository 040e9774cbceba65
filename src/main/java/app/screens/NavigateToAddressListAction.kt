/*
 * No-argument callback that moves from the campaign addresses screen to the address list screen.
 */
package app.screens

import app.payment.RequestMapper
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.CampaignAddressesFragment
import kotlin.jvm.internal.Lambda

/**
 * Navigates to the address list screen.
 */
internal class NavigateToAddressListAction(
    private val fragment: CampaignAddressesFragment,
) : Lambda<kotlin.Unit>(0), Function0<kotlin.Unit> {

    override fun invoke() {
        // The controller is looked up on each call and passed to RequestMapper.navigate without
        // arguments.
        val nav = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
        // Navigate to address list fragment
        RequestMapper.navigate(nav, R.id.action_campaignAddressesFragment_to_addressListFragment, null)
    }
}

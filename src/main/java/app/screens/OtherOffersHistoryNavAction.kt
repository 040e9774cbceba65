/*
 * Callback that navigates from the other screen to the offers-history screen. It calls
 * RequestMapper's navigate, imported here as NavigationHelper, with the fragment's nav controller,
 * the action id and null.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import app.payment.RequestMapper as NavigationHelper

class OtherOffersHistoryNavAction(
    val fragment: com.altetor.qoqa.views.fragments.OtherFragment,
) : () -> Unit {
    override fun invoke() {
        NavigationHelper.navigate(
            NavHostFragment.findNavController(fragment),
            ch.alpsoft.qoqa.ui.R.id.action_otherFragment_to_offersHistoryFragment,
            null,
        )
    }
}

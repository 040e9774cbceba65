/*
 * Closes the campaign orders screen by popping the back stack; invoke returns popBackStack's
 * Boolean result as Any.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.CampaignOrdersFragment

class CampaignOrdersNavigateAction(val fragment: CampaignOrdersFragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.findNavController().popBackStack()
    }

}

/*
 * Back action for the campaign screen that returns popBackStack's Boolean result as its value.
 */
package app.screens

import androidx.navigation.fragment.findNavController

import com.altetor.qoqa.views.fragments.CampaignFragment

class CampaignBackAction(@JvmField val fragment: CampaignFragment) : () -> Any? {
    override operator fun invoke(): Any? {
        return fragment.findNavController().popBackStack()
    }
}

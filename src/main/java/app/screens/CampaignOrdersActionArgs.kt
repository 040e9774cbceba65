/*
 * Names the campaign-to-orders navigation action and packs the campaign id and order count into
 * its arguments Bundle.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

data class CampaignOrdersActionArgs(
    val campaignId: String?,
    val numberOfOrder: Int
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_campaignFragment_to_campaignOrdersFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("campaignId", campaignId)
            putInt("numberOfOrder", numberOfOrder)
        }

    override fun toString() =
        "ActionCampaignFragmentToCampaignOrdersFragment(campaignId=$campaignId, numberOfOrder=$numberOfOrder)"
}

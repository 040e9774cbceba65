/*
 * Navigation directions from the campaign screen to the campaign addresses screen, carrying an
 * optional campaign id.
 */
package app.screens

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import androidx.navigation.NavDirections

class CampaignAddressesDirections(
    val campaignId: String?
) : NavDirections {

    override val actionId: Int get() = R.id.action_campaignFragment_to_campaignAddressesFragment

    override val arguments: Bundle get() {
        // A new Bundle is built on each read, and a null campaignId is still stored under its key.
        return Bundle().apply { putString("campaignId", campaignId) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CampaignAddressesDirections) return false

        if (campaignId != other.campaignId) return false

        return true
    }

    /**
     * A null campaignId hashes to 0, which agrees with equals comparing campaignId only.
     */
    override fun hashCode(): Int = campaignId?.hashCode() ?: 0

    override fun toString(): String = "ActionCampaignFragmentToCampaignAddressesFragment(campaignId=$campaignId)"
}

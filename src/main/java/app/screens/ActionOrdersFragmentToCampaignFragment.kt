/*
 * Describes a navigation action from the orders screen to a campaign screen. Each read of
 * arguments builds a new Bundle holding campaignId, chooseAddress and imageTransitionName, and
 * null strings are stored as null values.
 */
package app.screens

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import androidx.navigation.NavDirections

data class ActionOrdersFragmentToCampaignFragment(
    val campaignId: String?,
    val chooseAddress: Boolean,
    val imageTransitionName: String?
) : NavDirections {
    override val actionId: Int get() = R.id.action_ordersFragment_to_campaignFragment
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("campaignId", campaignId)
        result.putBoolean("chooseAddress", chooseAddress)
        result.putString("imageTransitionName", imageTransitionName)
        return result
    }
}

/*
 * Composable content that renders the fragment's orders content for the campaign user bound at
 * construction.
 */
package app.screens

import androidx.compose.runtime.Composable
import ch.altetor.api.json.CampaignUser
import com.altetor.qoqa.views.fragments.CampaignOrdersFragment

class CampaignOrdersContent(val fragment: CampaignOrdersFragment,
                                        val user: CampaignUser
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.OrdersContent(user)
    }
}

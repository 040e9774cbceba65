/*
 * Renders one campaign order as an image-and-text card that, when clicked, navigates from the
 * orders fragment to that order's detail screen. CampaignOrderItem picks the order by index,
 * builds the card state, and gives CampaignOrderClickLambda the order and fragment as the click
 * handler.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.ui.components.ImageAndTextCard
import app.ui.components.ImageAndTextCardState
import ch.altetor.api.json.CampaignUser
import com.altetor.qoqa.views.fragments.CampaignOrdersFragment
import utils.navigateSafe

@Composable
fun CampaignOrderItem(orders: List<CampaignUser.CampaignOrder>, fragment: CampaignOrdersFragment, index: Int) {
            // index must lie within orders, or the list lookup throws.
            val order = orders[index]
            val title = order.title.orEmpty()
            // A null title or preview URL becomes an empty string, while subtitle and date pass
            // through unchanged, with the date shown as the card label.
            val image = order.previewUrl.orEmpty()
            val subtitle = order.subtitle
            val timerString = order.date
            val state = ImageAndTextCardState(
                imageUrl = image,
                label = timerString,
                title = title,
                subtitle = subtitle,
                onClick = CampaignOrderClickLambda(order, fragment),
            )
            ImageAndTextCard(state)
}

/** Opens the order's detail page. */
class CampaignOrderClickLambda(val order: CampaignUser.CampaignOrder, val fragment: CampaignOrdersFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateSafe(
            ActionCampaignOrdersFragmentToOrderFragment(purchaseId = order.reference, orderReference = order.reference, title = order.title)
        )
    }
}

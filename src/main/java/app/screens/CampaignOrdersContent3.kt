/*
 * Composable content that shows a toolbar titled with the pluralized order count from the
 * navigation arguments, then CampaignOrdersContent2 inside a StateCard.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard

class CampaignOrdersContent3(
    val fragment: com.altetor.qoqa.views.fragments.CampaignOrdersFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val args = fragment.navArgs
        // The count both selects the plural form and fills its placeholder as text. For example, 3
        // selects the form for 3 and inserts "3".
        val plurals = pluralStringResource(
            ch.alpsoft.qoqa.ui.R.plurals.campaign_orders_count,
            args.numberOfOrder,
            args.numberOfOrder.toString(),
        )

        val toolbarState = QaraqToolbarState(
            title = plurals,
            action = CampaignOrdersNavigateAction(fragment),
        )

        // A new CampaignOrdersContent2 is built and invoked each time the card's content composes.
        StateCard(toolbarState, content = { CampaignOrdersContent2(fragment)() })
    }
}

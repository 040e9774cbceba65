package app.screens

import app.ui.components.QaraqToolbarState
import components.ThemedComponents
import app.support2.ViewUtils

class CampaignOrdersContent3(
    val fragment: com.altetor.qoqa.views.fragments.CampaignOrdersFragment,
) : Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if (changed and 0xB == 2 && composer.r()) {
            composer.v()
            return
        }

        // Throws ClassCastException if the delegate does not hold CampaignOrdersFragmentArgs.
        val args = fragment.viewModelDelegate.value as CampaignOrdersFragmentArgs
        // The count picks the plural form and is also the text argument. For example, 3 gives the
        // plural for 3 filled with "3".
        val plurals = ViewUtils.getFormattedString(
            ch.alpsoft.qoqa.ui.R.plurals.campaign_orders_count,
            args.numberOfOrder,
            arrayOf<Any>(args.numberOfOrder.toString()),
            composer,
        )

        val toolbarState = QaraqToolbarState(
            plurals,
            null,
            true,
            null,
            null,
            CampaignOrdersNavigateAction(fragment),
            122,
        )

        // The toolbar wraps CampaignOrdersContent2 as its body.
        ThemedComponents.render(
            toolbarState,
            null,
            androidx.activity.o_2.q(
                composer,
                1411951879,
                CampaignOrdersContent2(fragment),
            ),
            composer,
            384,
            2,
        )
    }
}

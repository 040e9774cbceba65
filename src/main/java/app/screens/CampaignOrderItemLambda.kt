package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.components.ImageAndTextCard
import app.ui.components.ImageAndTextCardState
import ch.altetor.api.json.CampaignUser
import com.altetor.qoqa.views.fragments.CampaignOrdersFragment

class CampaignOrderItemLambda(val orders: List<CampaignUser.CampaignOrder>, val fragment: CampaignOrdersFragment) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var composed = changed
        // Fold the change state of itemScope and index into composed before deciding whether to
        // skip.
        if ((changed and 14) == 0) {
            composed = changed or if (composer.changed(itemScope )) 4 else 2
        }
        if ((changed and 112) == 0) {
            composed = composed or if (composer.changed(index)) 32 else 16
        }
        // Skip only when the inputs are unchanged and the composer allows skipping
        if (((composed and 731) != 146) || !composer.skipping) {
            // index must lie within orders; an index past the end throws.
            val order = orders[index]
            // A missing title or preview URL becomes an empty string, while subtitle and date pass
            // through unchanged.
            val title = order.title.orEmpty()
            val image = order.previewUrl.orEmpty()
            val subtitle = order.subtitle
            val timerString = order.date
            // Each composition builds a new click handler bound to this order and fragment.
            val state = ImageAndTextCardState(
                image = image,
                timer = timerString,
                title = title,
                subtitle = subtitle,
                onClick = CampaignOrderClickLambda(order, fragment),
            )
            ImageAndTextCard(state, null, composer, 0, 2)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

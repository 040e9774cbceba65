/*
 * Renders the offers history screen as a composable that takes the Composer and change flags
 * directly. StateCard draws a toolbar with the history title, a back navigation icon and a
 * magnifier icon, with OffersHistoryContent below it. The magnifier runs the onDismiss callback
 * through a remembered wrapper, and the up arrow runs OffersHistoryBackAction on the fragment.
 */
package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.components.StateCard
import app.ui.components.ToolbarState
import app.widgets.IconKind
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.OffersHistoryFragment
import kotlinx.coroutines.Job

class OffersHistoryContent2(val fragment: OffersHistoryFragment, val onDismiss:
() -> Job) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the change flags masked with 0b1011 equal 0b0010 and the
        // composer allows skipping.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            val title = stringResource(R.string.history_of_offers_title)
            // Wrapper is recreated only when the callback changes
            val iconAction = remember(onDismiss) { OffersHistoryIconAction(onDismiss) }
            // Unlike the remembered icon action, the back action and the content wrapper are
            // created anew on every pass through this body.
            StateCard.render(
                ToolbarState(
                    title,
                    showNavigationIcon = true,
                    icon = IconKind.MAGNIFIER,
                    onAction = iconAction,
                    onUpAction = OffersHistoryBackAction(fragment)
                ),
                composable = OffersHistoryContent(fragment)
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

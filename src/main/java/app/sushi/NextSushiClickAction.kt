/*
 * Logs a tap-next-sushi event, then calls the fragment's onSelectionChanged callback if one is
 * set; with none set, only the event is logged.
 */
package app.sushi

import app.deeplink.AnalyticsTracker
import com.altetor.qoqa.sushitrain.SushiFragment

internal class NextSushiClickAction(private val fragment: SushiFragment) : () -> Unit {
    override fun invoke() {
        fragment.analyticsTracker.trackEvent(AnalyticsTracker.EventName.SUSHI_TRAIN_TAP_NEXT_SUSHI)
        fragment.onSelectionChanged?.invoke()
    }
}

/*
 * Callback taking an optional id: it logs a direct add-to-cart event, then calls the fragment's
 * buyAction with its current sushi, that id and true.
 */
package app.sushi

import app.deeplink.AnalyticsTracker
import com.altetor.qoqa.sushitrain.SushiFragment

internal class AddSushiToCartAction(private val fragment: SushiFragment) : (String?) -> Unit {
    override fun invoke(id: String?) {
        fragment.analyticsTracker.trackEvent(AnalyticsTracker.EventName.SUSHI_TRAIN_ADD_TO_CART_DIRECT)
        fragment.buyAction(fragment.sushi, id, true)
    }
}

package app.deeplink

import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 * One-off marketing events that the screens send to AppsFlyer beside the analytics screens (as the
 * first purchase and first opening are), under the event's name in lower case.
 */
object EventTracker {
    enum class Event {
        SUSHI_TRAIN_PURCHASE,
    }

    fun trackEvent(context: Context, event: Event) {
        AppsFlyerLib.getInstance().logEvent(context, event.name.lowercase(), null)
    }
}

/*
 * Wraps one Segment client, which init builds after choosing a write key by build type and
 * applying AnalyticsConfigurator, and sends events that carry shared shop, login-state and
 * platform properties. Every tracking method does nothing while analytics is null. Each checkout
 * step is sent once per offer, using websiteTrackingId and completedSteps to remember what was
 * sent.
 */
package app.deeplink

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.Configuration
import com.segment.analytics.kotlin.android.AndroidLogger
import com.segment.analytics.kotlin.android.plugins.AndroidContextPlugin
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.support2.ViewUtils
import ch.altetor.api.json_api.Offer
import com.segment.analytics.kotlin.android.plugins.AndroidLifecyclePlugin
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.models.LanguageModel
import app.models.UserModel
import java.util.ArrayList
import java.util.Locale

/**
 * Service used for tracking Segment analytics events.
 */
class SegmentAnalyticsService(
    application: Application,
    val userSession: UserModel,
    val productRepository: LanguageModel
) {
    companion object {
        /**
         * Because it lives in the companion, every instance shares it; it starts as null and
         * SegmentIdentifyCoroutine fills it with the client's user ID.
         */
        @JvmField
        val identifyId = MutableLiveData<String?>(null)
    }

    var websiteTrackingId: String? = null
    var shopId: String? = null
    /**
     * Holds the steps already sent for the offer in websiteTrackingId; the list is replaced, not
     * cleared, when that offer changes.
     */
    var completedSteps = ArrayList<Int>()

    var analytics: Analytics? = null

    init {
        // Debug builds, test builds and any non-release build all get the test key; only a release
        // build that is neither debug nor test gets the production key.
        val writeKey = when {
            ViewUtils.isDebugBuild(application) -> "YOUR_SEGMENT_TEST_WRITE_KEY"
            ViewUtils.isTestBuild(application) || !ViewUtils.isReleaseBuild(application) ->
                "YOUR_SEGMENT_TEST_WRITE_KEY"

            else -> "YOUR_SEGMENT_PRODUCTION_WRITE_KEY"
        }

        require(!writeKey.isBlank()) { "writeKey cannot be blank " }
        val configuration = Configuration(writeKey, application)
        // Runs before Analytics(configuration), so its upload settings are in place when the
        // client is created.
        AnalyticsConfigurator(configuration)
        Analytics(configuration).let { analytics ->
            analytics.add(AndroidContextPlugin())
            analytics.add(AndroidLifecyclePlugin())

            // Segment's log goes to the Android log (this library keeps one logger for all clients).
            Analytics.setLogger(AndroidLogger())
            // The API client sends this id with each request (AnonymousIdInterceptor).
            SegmentState.anonymousId.postValue(analytics.anonymousId())

            this.analytics = analytics
        }
    }

    /** Events tracked by name, with the shared properties. */
    enum class Event(val eventName: String) {
        FIRST_OPEN("First Open")
    }

    fun track(event: Event) {
        analytics?.track(event.eventName, buildContext(shopId))
    }

    /**
     * Builds the properties shared by tracked events.
     */
    fun buildContext(shopIdIn: String?): JsonObject {
        val shopId = when {
            // A null or blank value becomes all, and any other value is lowercased, so Shop_CH
            // becomes shop_ch.
            shopIdIn.isNullOrBlank() -> "all"
            else -> shopIdIn.lowercase(Locale.ROOT)
        }

        return buildJsonObject {
            put("shop_id", shopId)
            put("login_state", if (userSession.isLoggedIn()) "logged in" else "not logged in")
            put("environment", "android")
        }
    }

    /**
     * Track a checkout step completion.
     */
    fun trackCheckoutStep(step: Int, offer: Offer?) {
        val analytics = this.analytics ?: return

        // A different tracking ID, including a switch to or from a null offer, starts a fresh step
        // list: after offer A sends steps 1 and 2, step 2 for offer B is sent again.
        if (this.websiteTrackingId != offer?.websiteTrackingId) {
            this.websiteTrackingId = offer?.websiteTrackingId
            this.completedSteps = ArrayList()
        }

        if (step in this.completedSteps) {
            return
        }

        this.completedSteps.add(step)

        analytics.track(
            "Checkout Step Completed",
            buildJsonObject {
                put("step", step)
                // The context keys are copied in after step, and shopId takes priority over the
                // offer's tracking ID as the source of shop_id.
                for ((key, value) in buildContext(this@SegmentAnalyticsService.shopId ?: offer?.websiteTrackingId)) {
                    put(key, value)
                }
            }
        )
    }

    /**
     * Configure the analytics service.
     */
    object AnalyticsConfigurator : (Configuration) -> Unit {
        override fun invoke(configuration: Configuration) {
            configuration.collectDeviceId = true
            // Events are batched and uploaded once three are queued or every ten seconds.
            configuration.flushAt = 3
            configuration.flushInterval = 10
            configuration.apiHost = "events.eu1.segmentapis.com/v1"
        }
    }
}

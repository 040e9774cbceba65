/*
 * Starts the real app with a preset list of Usercentrics service consents, then reads back the
 * consent map that the app passed to FirebaseAnalytics.setConsent, which a Robolectric shadow
 * captures. The helper sets the consents, starts the app and drains the main looper, so work
 * posted there at start has run before the map is read. One test expects GRANTED for analytics and
 * ad storage when every listed service is consented. The other expects DENIED for both when a
 * single service is refused.
 */
package app.deeplink

import android.os.Looper
import com.altetor.qoqa.startQoqaApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsServiceConsent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Keeps the consent the app hands to Firebase Analytics (the SDK keeps it in a process-wide singleton). */
@Implements(FirebaseAnalytics::class)
class ShadowFirebaseAnalyticsConsent {
    /**
     * In tests configured with this shadow, calls to setConsent on FirebaseAnalytics land here and
     * are recorded instead of reaching the SDK.
     */
    @Implementation
    fun setConsent(consentSettings: Map<ConsentType, ConsentStatus>) {
        given = consentSettings
    }

    companion object {
        /**
         * The captured map lives in the companion because the test cannot reach the shadow
         * instance. Being static, it outlives a test and is reset in tearDown.
         */
        var given: Map<ConsentType, ConsentStatus>? = null
    }
}

/**
 * At start QoqaApp initialises the consent SDK and, once it is ready, ConsentManager hands the stored
 * consents on to Firebase's consent mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalyticsConsent::class])
class ConsentAtStartTest {

    @After
    fun tearDown() {
        // The consents, the captured map and Koin are all process-wide, so each one is reset
        // before the next test's startQoqaApp.
        Usercentrics.setConsents(emptyList())
        ShadowFirebaseAnalyticsConsent.given = null
        stopKoin()
    }

    private fun firebaseConsentAfterStart(vararg consents: UsercentricsServiceConsent): Map<ConsentType, ConsentStatus>? {
        Usercentrics.setConsents(consents.toList())
        startQoqaApp()
        // Idling runs everything queued on the main looper. Without it the consent call might not
        // have happened yet, and given would still be null.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowFirebaseAnalyticsConsent.given
    }

    @Test
    fun storedConsentsGrantAnalyticsAtStart() {
        assertEquals(
            mapOf(ConsentType.ANALYTICS_STORAGE to ConsentStatus.GRANTED, ConsentType.AD_STORAGE to ConsentStatus.GRANTED),
            firebaseConsentAfterStart(UsercentricsServiceConsent("firebase", true), UsercentricsServiceConsent("appsflyer", true)))
    }

    @Test
    fun oneRefusedServiceDeniesAnalytics() {
        // A single refused service turns both consent types to DENIED, not only the one tied to
        // that service.
        assertEquals(
            mapOf(ConsentType.ANALYTICS_STORAGE to ConsentStatus.DENIED, ConsentType.AD_STORAGE to ConsentStatus.DENIED),
            firebaseConsentAfterStart(UsercentricsServiceConsent("firebase", true), UsercentricsServiceConsent("appsflyer", false)))
    }
}

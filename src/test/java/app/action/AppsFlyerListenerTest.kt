/*
 * Checks that the conversion listener stores a campaign in device preferences only when the
 * conversion data marks a first launch as non-organic. Each test builds the app with startQoqaApp,
 * so that app.get can resolve AppPreferences, and tearDown stops Koin so the next test can start
 * it again.
 */
package app.action

import app.models.AppPreferences
import com.altetor.qoqa.startQoqaApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The conversion listener that QoqaApp hands the attribution SDK keeps a paid install's campaign. */
@RunWith(RobolectricTestRunner::class)
class AppsFlyerListenerTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aNonOrganicFirstLaunchKeepsItsCampaign() {
        val app = startQoqaApp()

        AppsFlyerListener(app).onConversionDataSuccess(mutableMapOf(
            "is_first_launch" to true, "af_status" to "Non-organic", "media_source" to "ads", "campaign" to "spring"))

        assertEquals("spring", app.get<AppPreferences>().devicePreferences.getRecentUtmCampaign())
    }

    @Test
    fun anOrganicOrLaterLaunchKeepsNone() {
        val app = startQoqaApp()
        val listener = AppsFlyerListener(app)

        // The first call fails the organic check and the second fails the first-launch check, so
        // neither may write a campaign and the stored value stays null.
        listener.onConversionDataSuccess(mutableMapOf("is_first_launch" to true, "af_status" to "Organic", "campaign" to "spring"))
        listener.onConversionDataSuccess(mutableMapOf("is_first_launch" to false, "af_status" to "Non-organic", "campaign" to "summer"))

        assertNull(app.get<AppPreferences>().devicePreferences.getRecentUtmCampaign())
    }
}

/*
 * Renders LegalConditionsSection and checks its two actions. Tapping the conditions row sets
 * acceptLegalLiveData to true, and tapping the terms button starts WebViewActivity on the legal
 * notices page of the website returned by /v2/websites. The site comes through WebsitesRepository
 * from the harness's Koin, so the activity start is awaited rather than checked at once.
 */
package app.checkout

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.lifecycleScope
import app.models.WebsitesRepository
import checkout.LegalConditionsSection
import colors.QaraqTheme
import com.altetor.qoqa.views.activities.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegalConditionsSectionTest {
    /**
     * Only the websites list is answered; its domain "shop.example" and the language "fr" passed
     * to the section form the expected URL.
     */
    private val checkout = CheckoutHarness { request ->
        if (request.url.encodedPath == "/v2/websites") 200 to """[{"id":"1","identifier":"wwwqoqach","domain":"shop.example"}]"""
        else 404 to "{}"
    }

    private val server = checkout.server

    @After
    fun tearDown() = checkout.close()

    @Test
    fun termsOpenTheShopsLegalNoticesAndTheRowAcceptsThem() {
        val viewModel = checkout.viewModel
        val websites = server.koin.get<WebsitesRepository>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val view = ComposeView(activity).apply {
            setContent {
                QaraqTheme { LegalConditionsSection(false, viewModel, activity.lifecycleScope, websites, "fr", activity, false) }
            }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // In order: the terms button, the conditions row, its checkbox.
        val buttons = clickables(view)

        // The row is tapped rather than its checkbox, and the flag must still become true.
        buttons[1].config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(true, viewModel.acceptLegalLiveData.value)

        buttons[0].config[SemanticsActions.OnClick].action!!.invoke()
        // The web view is started only after the websites answer arrives, so the test polls until
        // an activity start is recorded.
        server.awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertEquals("https://shop.example/fr/legal_notices?no_layout=1", intent.getStringExtra("url"))
    }
}

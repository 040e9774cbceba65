package app.checkout

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import app.models.WebsitesRepository
import app.viewmodel2.AccountServerHarness
import checkout.LegalConditionsSection
import checkout2.CheckoutViewModel
import colors.QaraqTheme
import com.altetor.qoqa.views.activities.WebViewActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegalConditionsSectionTest {
    private val server = AccountServerHarness { request ->
        if (request.url.encodedPath == "/v2/websites") 200 to """[{"id":"1","identifier":"wwwqoqach","domain":"shop.example"}]"""
        else 404 to "{}"
    }

    private val store = ViewModelStore()

    /** The app's Koin CheckoutViewModel, held in a store so that its offer updates stop with the test. */
    private fun checkoutViewModel(): CheckoutViewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = server.koin.get<CheckoutViewModel>() as T
    })[CheckoutViewModel::class.java]

    @After
    fun tearDown() {
        store.clear()
        server.close()
    }

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) +
            node.children.flatMap { clickables(it) }

    private fun composeRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) }
        }

    @Test
    fun termsOpenTheShopsLegalNoticesAndTheRowAcceptsThem() {
        val viewModel = checkoutViewModel()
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
        val buttons = clickables(composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode)

        buttons[1].config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(true, viewModel.acceptLegalLiveData.value)

        buttons[0].config[SemanticsActions.OnClick].action!!.invoke()
        server.awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertEquals("https://shop.example/fr/legal_notices?no_layout=1", intent.getStringExtra("url"))
    }
}

package com.altetor.qoqa.views.fragments

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.checkout.clickables
import app.models.AppPreferences
import app.screens.OrderFragmentArgs
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 62: an order's page, opened from its purchase id, fetched from v2/users/me/orders/{id}, and its invoice action. */
@RunWith(RobolectricTestRunner::class)
class OrderFragmentTest {

    private fun order(actions: String) = """{"reference":"R1","title":"Kettle","invoice_link":"//invoices.test/R1.pdf",
        "timelines":[],"actions":{$actions}}"""

    private fun SemanticsNode.texts(): List<String> =
        config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + children.flatMap { it.texts() }

    /** Opens order R1 signed in, waits for the fetched order, clicks the action titled [action]; returns the opened URL. */
    private fun openAndClick(app: AppOnLocalServer, action: String): String? {
        GlobalContext.get().get<AppPreferences>().setTokenUrl("secret")
        val (activity, fragment) = app.open(R.id.orderFragment, OrderFragmentArgs(purchaseId = "R1").toBundle())
        val order = fragment as OrderFragment
        app.await { order.viewModel.orderState.value?.order?.title == "Kettle" }
        remount(order.requireView())
        app.idle(100)
        assertEquals("R1", order.viewModel.orderState.value?.order?.reference)
        clickables(order.requireView()).first { action in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        app.await { shadowOf(activity.application).peekNextStartedActivity() != null }
        return shadowOf(activity.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString
    }

    /**
     * Attaches the page's ComposeView again, so that it composes anew from the current state: once an earlier
     * test has run, this host delivers no frames, so state changes are not recomposed by themselves.
     */
    private fun remount(view: android.view.View) {
        val parent = view.parent as android.view.ViewGroup
        val index = parent.indexOfChild(view)
        parent.removeView(view)
        parent.addView(view, index)
    }

    @Test
    fun theOrderOpensFromItsIdAndItsInvoiceLinkOpensOverHttps() {
        AppOnLocalServer {
            if (it.startsWith("GET /v2/users/me/orders/R1")) order(""""invoice_link":{"name":"Invoice","hidden":false}""") else null
        }.use { app ->
            // A scheme-relative invoice link is opened over https.
            assertEquals("https://invoices.test/R1.pdf", openAndClick(app, "Invoice"))
            assertTrue(app.wasAsked("GET /v2/users/me/orders/R1"))
        }
    }
}

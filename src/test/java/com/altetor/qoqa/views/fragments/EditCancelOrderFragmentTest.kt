package com.altetor.qoqa.views.fragments

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.texts
import app.models.AppPreferences
import app.screens.OrderToEditCancelAction
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 63: cancelling an order from its edit/cancel page: the cancel choice opens the sheet, approving it asks the server. */
@RunWith(RobolectricTestRunner::class)
class EditCancelOrderFragmentTest {


    private fun click(view: View, text: String) =
        clickables(view).first { text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Opens the page for order R1 signed in, picks "Cancel order", approves the sheet; returns the dialog's title. */
    private fun cancel(app: AppOnLocalServer): Pair<EditCancelOrderFragment, String?> {
        GlobalContext.get().get<AppPreferences>().setTokenUrl("secret")
        // The arguments as the order page hands them on.
        val args = OrderToEditCancelAction("R1", null, 25f, "CHF", "You may cancel.", "Really cancel?", "You may edit.", "Really edit?")
        val (_, fragment) = app.open(R.id.editCancelOrderFragment, args.arguments)
        val page = fragment as EditCancelOrderFragment
        click(page.requireView(), "Cancel order")
        app.idle(1000)
        app.remount(page.requireView())
        app.idle(100)
        assertTrue("Really cancel?" in composeRoot(page.requireView())!!.texts())
        click(page.requireView(), "Order edit accept")
        app.await { page.dialogViewModel.dialogContent.value?.content() != null }
        // The dialog on top of the view model's stack, composed on its own to read its title.
        val top = page.dialogViewModel.dialogContent.value!!.content()!!
        var title: String? = null
        page.requireActivity().addContentView(ComposeView(page.requireActivity()).apply { setContent { title = top().title } },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        app.idle(100)
        return page to title
    }



    @Test
    fun cancellingAnOrderShowsTheCancelledDialog() {
        AppOnLocalServer { if (it.startsWith("DELETE /v2/users/me/orders/R1")) "" else null }.use { app ->
            val (_, title) = cancel(app)
            assertTrue(app.wasAsked("DELETE /v2/users/me/orders/R1?locale="))
            assertEquals("Your order has been cancelled.", title)
        }
    }

    @Test
    fun refusedCancelShowsAnErrorInstead() {
        AppOnLocalServer { null }.use { app ->
            // The 404 has no error body: the error dialog comes with an empty title.
            val (page, title) = cancel(app)
            assertTrue(app.wasAsked("DELETE /v2/users/me/orders/R1"))
            assertEquals("", title)
            assertEquals(false, page.dialogViewModel.isLoading.value)
        }
    }
}

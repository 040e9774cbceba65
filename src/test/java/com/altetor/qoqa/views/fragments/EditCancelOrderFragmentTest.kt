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
import app.ui.components.FullScreenQaraqDialogState
import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Cancelling an order from its edit/cancel page: the cancel choice opens the sheet, approving it asks the server. */
@RunWith(RobolectricTestRunner::class)
class EditCancelOrderFragmentTest {


    private fun click(view: View, text: String) =
        clickables(view).first { text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Opens the page for order R1 signed in, picks "Cancel order", approves the sheet; returns the dialog's title. */
    private fun cancel(app: AppOnLocalServer): Pair<EditCancelOrderFragment, String?> = cancelled(app).let { (page, dialog) -> page to dialog?.title }

    /** As [cancel], returning the dialog's state. */
    private fun cancelled(app: AppOnLocalServer): Pair<EditCancelOrderFragment, FullScreenQaraqDialogState?> {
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
        var shown: FullScreenQaraqDialogState? = null
        page.requireActivity().addContentView(ComposeView(page.requireActivity()).apply { setContent { shown = top() as FullScreenQaraqDialogState } },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        app.idle(100)
        return page to shown
    }



    @Test
    fun cancellingAnOrderShowsTheCancelledDialog() {
        AppOnLocalServer {
            when {
                it.startsWith("DELETE /v2/users/me/orders/R1") -> ""
                it.startsWith("GET /v1/users/me") -> """{"data":{"type":"user","id":"5","attributes":{"email":"ann@mail.example"}}}"""
                else -> null
            }
        }.use { app ->
            val (page, dialog) = cancelled(app)
            assertTrue(app.wasAsked("DELETE /v2/users/me/orders/R1?locale="))
            assertEquals("Your order has been cancelled.", dialog!!.title)

            // Its OK opens the orders list, marked as coming from a cancel.
            val navController = page.findNavController()
            dialog.onAccept!!.invoke()
            app.idle(500)
            assertEquals(R.id.ordersFragment, navController.currentDestination?.id)
            assertEquals(true, navController.currentBackStackEntry!!.arguments!!.getBoolean("fromCancel"))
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

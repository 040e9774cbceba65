/*
 * Two tests of the discounts screen. The first drives the whole app: it logs in, presses the
 * account tab's discounts item, opens the add-code dialog, types a code and presses Add. It then
 * waits for the view model to hold two discounts, because the server's list answer grows once the
 * POST has been seen. The second test works on the view model alone, through addVoucher and
 * AccountServerHarness, with the server refusing the code. It checks the returned pair and that
 * the dialog content stays. tearDown closes the harness only if a test created it.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.layOut
import app.checkout.press
import app.checkout.texts
import app.models.AppPreferences
import app.models.UserModel
import app.ui.components.InputQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.Dispatchers
import app.viewmodel2.AccountDiscountsViewModel
import app.viewmodel2.AccountServerHarness
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import viewmodel.AccountDiscountsContentSource

/**
 * The account's discounts screen lists the user's discounts, and the add-voucher dialog that the list's add
 * entry pushes links a code; the list is then read again.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDiscountsFragmentTest {
    /**
     * Set only by addVoucher, which is why tearDown checks that it is initialized.
     */
    private lateinit var server: AccountServerHarness

    @After
    fun tearDown() { if (::server.isInitialized) server.close() }

    /**
     * One voucher, d1, worth CHF 20; the first test also sends it back as the POST answer.
     */
    private val discounts = """[{"id":"d1","type":"voucher","monetized_remaining_amount":"CHF 20","description":"Gift"}]"""

    /** Opens the screen's view model, pushes the voucher dialog as AccountDiscountsReloadAction does, submits [code]. */
    private fun addVoucher(voucherAnswer: Pair<Int, String>, code: String): Pair<AccountDiscountsViewModel, Pair<Boolean, String?>> {
        // A POST to the discounts path gets voucherAnswer, and every other discounts request gets
        // the one-item list.
        server = AccountServerHarness { request ->
            when {
                request.url.encodedPath != "/v2/users/me/discounts" -> 404 to "{}" // the user re-read after linking: retryIO stops at once
                request.method == "POST" -> voucherAnswer
                else -> 200 to discounts
            }
        }
        server.logIn()
        val viewModel = server.koin.get<AccountDiscountsViewModel>()
        // Waits for the first load, so the push below acts on a filled list.
        server.awaitMain { viewModel.discounts.value != null }
        assertEquals("CHF 20", viewModel.discounts.value!!.single().monetizedRemainingAmount)
        // Pushes the content source onto the content stack as the add entry does; peek, run inside
        // compose, yields the dialog's state.
        viewModel.contentState.value = viewModel.contentState.value?.push(AccountDiscountsContentSource(viewModel))
        // The cast fails if the top content is not the input dialog.
        val dialog = server.compose { viewModel.contentState.value!!.peek()() } as InputQaraqDialogState
        // onSubmit suspends; its pair is the success flag and any message to show.
        return viewModel to runBlocking { dialog.onSubmit(code) }
    }

    /** Account tab → discounts → "Add a discount code": the linked code goes to the server and the list is read again. */
    @Test
    fun linksAVoucherCodeFromTheAccountTabAndListsTheNewVoucher() {
        // The POST sets this flag, and after it the list answer gets voucher d2 of CHF 50, added
        // by replacing the closing bracket.
        var linked = false
        AppOnLocalServer {
            when {
                // Exact match, so only a profile request with no query gets this answer.
                it == "GET /v1/users/me" -> """{"data":{"type":"user","id":"7","attributes":{"pseudo":"Ana"}}}"""
                it.startsWith("POST /v2/users/me/discounts") -> discounts.also { linked = true }
                it.startsWith("GET /v2/users/me/discounts") ->
                    if (linked) discounts.replace("]", """,{"id":"d2","type":"voucher","monetized_remaining_amount":"CHF 50"}]""") else discounts
                else -> null
            }
        }.use { app ->
            GlobalContext.get().get<AppPreferences>().setTokenUrl("tok")
            runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserModel>().loadUser() }
            val (activity, account) = app.open(R.id.accountFragment)
            layOut(activity)
            app.idle(100)
            press(account, "Account item discounts")
            app.idle(1000)
            val screen = app.shown(activity) as AccountDiscountsFragment
            app.await { screen.viewModel.discounts.value != null }
            // Disposing and recreating the composition, then laying out and idling, shows the
            // current state when no frames come.
            fun recompose() { (screen.requireView() as ComposeView).run { disposeComposition(); createComposition() }; layOut(activity); app.idle(500) }
            recompose()
            press(screen, "Add a discount code")
            recompose()
            // The dialog is its own window, and its decor view holds the dialog's Compose content.
            val dialog = ShadowDialog.getLatestDialog()!!.window!!.decorView
            // Sets the text field's text through its semantics action; it throws if no node
            // accepts text.
            clickables(dialog).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("WINTER24"))
            app.idle(100)
            // Compose's main dispatcher keeps the first test's lost looper post as pending (see HomeFragmentTest): run
            // what it holds, so that the dialog's submit coroutine posts anew to this test's looper.
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            AndroidUiDispatcher::class.java.getDeclaredMethod("performTrampolineDispatch").apply { isAccessible = true }.invoke(dispatcher)
            clickables(dialog).first { "Add" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
            // Two items means the list was read again after the POST.
            app.await { screen.viewModel.discounts.value?.size == 2 }
            // A null content means the dialog closed after success.
            assertNull(screen.viewModel.contentState.value!!.content())
            // The log holds the request line and its body, so the code can be found in the POST
            // entry.
            assertTrue(app.asked.toString(), app.asked.any { it.startsWith("POST /v2/users/me/discounts") && "WINTER24" in it })
            recompose()
            val shown = composeRoot(screen.requireView())!!.texts()
            assertTrue(shown.toString(), "CHF 50" in shown)
        }
    }

    @Test
    fun refusedCodeKeepsTheDialogAndGivesTheServersDetail() {
        val (viewModel, result) = addVoucher(422 to """{"errors":[{"code":1,"title":"Invalid","detail":"Unknown code"}]}""", "NOPE")

        // Refused: false, with the detail taken from the error body.
        assertEquals(false to "Unknown code", result)
        // The dialog stays, so the code can be corrected.
        assertNotNull(viewModel.contentState.value!!.content())
    }
}

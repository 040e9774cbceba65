/*
 * Drives AccountPaymentMethodsViewModel against a harness that routes by HTTP method: GET serves
 * the two-card list, DELETE returns the current deleteAnswer, and PUT returns a renamed card. Each
 * action first puts a dialog into dialogState. The test composes that dialog with shown and
 * invokes its accept or submit callback. It then waits for the dialog to clear and for a second
 * card load, counted by cardLoads from the recorded GETs. deleteAnswer is a var so one test can
 * switch the DELETE to a 422 halfway through.
 */
package app.viewmodel2

import app.ui.components.FullScreenQaraqDialogState
import app.ui.components.InputQaraqDialogState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The saved payment cards' actions on the saved-cards view model of the app's Koin graph: a deletion runs only from its
 * confirmation and a refused one shows the server's error; a rename sends the card's new name.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentCardActionsTest {
    private lateinit var server: AccountServerHarness
    /**
     * The default DELETE answer is 200 with empty data.
     */
    private var deleteAnswer = 200 to """{"data":[]}"""

    @After
    fun stop() = server.close()

    private fun signedIn(): AccountPaymentMethodsViewModel {
        server = AccountServerHarness {
            when (it.method) {
                "GET" -> if (it.url.encodedPath == "/v1/users/me/cards") 200 to CARDS else 404 to "{}"
                "DELETE" -> deleteAnswer
                "PUT" -> 200 to """{"data":{"type":"card","id":"c1","attributes":{"name":"Holidays"}}}"""
                else -> 404 to "{}"
            }
        }
        server.logIn()
        val viewModel = server.koin.get<AccountPaymentMethodsViewModel>()
        // cards fills without any call from the test, so the test waits for it before acting.
        server.awaitMain { viewModel.cards.value != null }
        return viewModel
    }

    /**
     * Composes whatever dialog is queued and returns its state; fails with a null error if none is
     * queued.
     */
    private fun shown(viewModel: AccountPaymentMethodsViewModel) = server.compose { viewModel.dialogState.value!!.peek()() }

    private fun sent(method: String) = server.sent.filter { it.first.method == method }

    /**
     * One load happens after sign-in, so a count of 2 means the list was reloaded once after an
     * action.
     */
    private fun cardLoads() = sent("GET").count { it.first.url.encodedPath == "/v1/users/me/cards" }

    @Test
    fun aConfirmedDeletionReloadsTheCardsAndARefusedOneShowsTheServersError() {
        val viewModel = signedIn()

        viewModel.deleteCardId("c1")
        // Nothing is deleted before the confirmation is accepted.
        assertTrue(sent("DELETE").isEmpty())
        (shown(viewModel) as FullScreenQaraqDialogState).onAccept!!()
        // Done when the dialog is cleared and the list has been fetched a second time.
        server.awaitMain { viewModel.dialogState.value?.content() == null && cardLoads() == 2 }
        assertEquals("/v1/users/me/cards/c1", sent("DELETE").single().first.url.encodedPath)
        assertEquals(null, viewModel.dialogState.value?.content())

        deleteAnswer = 422 to """{"errors":[{"code":5,"title":"Card in use","detail":"An open order pays with this card"}]}"""
        viewModel.deleteCardId("c2")
        // Kept to tell the confirmation apart from the error dialog that replaces it.
        val confirmation = viewModel.dialogState.value!!.peek()
        (shown(viewModel) as FullScreenQaraqDialogState).onAccept!!()
        // Waits until a dialog other than the confirmation, the error, takes its place.
        server.awaitMain { viewModel.dialogState.value?.content().let { it != null && it !== confirmation } }
        // The confirmation is gone and the server's error stands alone in its place; the list is not reloaded.
        val error = shown(viewModel) as FullScreenQaraqDialogState
        assertEquals("Card in use", error.title)
        assertEquals("An open order pays with this card", error.subtitle)
        // consumeDialog clears the error, leaving no content.
        viewModel.consumeDialog()
        assertEquals(null, viewModel.dialogState.value?.content())
        // Still 2: the refused deletion triggered no reload.
        assertEquals(2, cardLoads())
    }

    @Test
    fun aRenamedCardIsSentUnderItsNewNameAndTheDialogCloses() {
        val viewModel = signedIn()

        viewModel.updateCreditCard("c1")
        // onSubmit suspends, so it runs inside runBlocking; the first component of its result
        // reports whether the name was accepted.
        val (accepted, _) = runBlocking { (shown(viewModel) as InputQaraqDialogState).onSubmit("Holidays") }
        server.awaitMain { viewModel.dialogState.value?.content() == null && cardLoads() == 2 }

        assertTrue(accepted)
        val (put, body) = sent("PUT").single()
        assertEquals("/v1/users/me/cards/c1", put.url.encodedPath)
        assertTrue(body, body.contains("Holidays"))
    }

    companion object {
        /**
         * c1 is the card deleted and renamed; c2, the default card, is the one whose deletion is
         * refused.
         */
        const val CARDS = """{"data":[
            {"type":"card","id":"c1","attributes":{"name":"Travel","default":false,"masked_cc":"xxxx 1111","payment_method_name":"visa"}},
            {"type":"card","id":"c2","attributes":{"name":"Main","default":true,"masked_cc":"xxxx 2222","payment_method_name":"mastercard"}}]}"""
    }
}

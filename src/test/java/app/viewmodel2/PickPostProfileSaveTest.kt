/*
 * Runs CreatePickPostAddressJob on an ErrorDialogViewModel against a harness that answers the
 * address POST with addressAnswer and the cart c1 PUT with 200. On success, the POST body carries
 * the service client number and the PUT body carries the new address id a9 and the website
 * identifier. Loading then ends and the command leads back to checkout. On a refused POST, no PUT
 * is sent and the server's error becomes the dialog. The error code decides what accepting it
 * does: nothing for code 33, and back to the offer page for code 21.
 */
package app.viewmodel2

import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saving a chosen pick-up point's profile: the pick-up address is created, then set as the cart's shipping address. */
@RunWith(RobolectricTestRunner::class)
class PickPostProfileSaveTest {

    /**
     * A var so a test can swap in a 422 before save runs.
     */
    private var addressAnswer = 200 to """{"id":"a9","firstname":"Ada","lastname":"Muster","zip":"3011","city":"Bern"}"""
    /**
     * Built with the test instance, and JUnit creates a new instance per test, so each test gets
     * its own server.
     */
    private val server = AccountServerHarness {
        when {
            it.method == "POST" && it.url.encodedPath == "/v2/users/me/addresses" -> addressAnswer
            it.method == "PUT" && it.url.encodedPath == "/v2/carts/c1" -> 200 to """{"cart":null,"meta":null}"""
            else -> 404 to "{}"
        }
    }

    @After
    fun stop() = server.close()

    private fun save(viewModel: ErrorDialogViewModel) {
        server.logIn()
        // Set to true so the tests can see the job clear it.
        viewModel.isLoading.value = true
        val address = Address().apply { firstname = "Ada"; lastname = "Muster"; serviceClientNumber = "123456" }
        // Cart c1 and website shop match the PUT path and body checked below.
        runBlocking { CreatePickPostAddressJob(viewModel, address, "c1", "shop", false).run() }
    }

    @Test
    fun theSavedAddressBecomesTheCartsShippingAddressAndCheckoutReopens() {
        val viewModel = ErrorDialogViewModel()
        save(viewModel)
        // The command is set only after both requests, so waiting for it covers the whole job.
        server.awaitMain { viewModel.commands.value != null }

        assertTrue(server.sent.first { it.first.method == "POST" }.second.contains("123456"))
        val (put, body) = server.sent.first { it.first.method == "PUT" }
        assertEquals("/v2/carts/c1", put.url.encodedPath)
        assertTrue(body, body.contains("a9") && body.contains("shop"))
        assertEquals(false, viewModel.isLoading.value)
        assertEquals(NavigationViewModel.NavigationCommand.NavigateBackTo(R.id.checkoutFragment), viewModel.commands.value)
    }

    @Test
    fun aRefusedAddressIsNotSetOnTheCartAndShowsTheServersError() {
        addressAnswer = 422 to """{"errors":[{"code":33,"title":"Number unknown","detail":"Check the customer number"}]}"""
        val viewModel = ErrorDialogViewModel()
        save(viewModel)
        // With no command to wait for, loading false marks the end of the job.
        server.awaitMain { viewModel.isLoading.value == false }

        assertFalse(server.sent.any { it.first.method == "PUT" })
        val dialog = server.compose { viewModel.dialog.value!!.content()!!() }
        assertEquals("Number unknown", dialog.title)
        // onAccept is optional here; accepting this error sets no command.
        dialog.onAccept?.invoke()
        assertNull(viewModel.commands.value)
    }

    @Test
    fun anErrorOfTheOfferLeadsBackToTheOfferPageAndDismissingClosesTheDialog() {
        addressAnswer = 422 to """{"errors":[{"code":21,"title":"Sold out","detail":"The offer is over"}]}"""
        val viewModel = ErrorDialogViewModel()
        save(viewModel)
        server.awaitMain { viewModel.isLoading.value == false }

        val dialog = server.compose { viewModel.dialog.value!!.content()!!() }
        assertEquals("Sold out", dialog.title)
        dialog.onAccept!!()
        assertEquals(NavigationViewModel.NavigationCommand.NavigateBackTo(R.id.offerDetailFragment), viewModel.commands.value)
        // Dismissing clears the dialog content but leaves the command set by accepting.
        dialog.onDismiss!!()
        assertNull(viewModel.dialog.value!!.content())
    }
}

/*
 * Drives editOrderCoroutine for order R1 against a harness that answers only the DELETE on
 * destroy_and_create and gives 404 to everything else. On success, the view model's commands hold
 * directions to checkout carrying the new cart's id, the offer's id and website identifier, and
 * fromEdit true. On a refusal, commands stay null and the dialog content carries the error's title
 * and detail. Either way, isLoading ends false.
 */
package app.viewmodel2

import app.screens.ActionEditCancelOrderToCheckoutArgs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Editing an order destroys it on the server and goes on to checkout with the cart it was re-created in. */
@RunWith(RobolectricTestRunner::class)
class EditOrderTest {
    /**
     * Nullable so tearDown can skip close when a test failed before the harness was built.
     */
    private var harness: AccountServerHarness? = null

    @After
    fun tearDown() { harness?.close() }

    private fun edit(answer: Pair<Int, String>): DialogViewModel {
        val server = AccountServerHarness { request ->
            if (request.method == "DELETE" && request.url.encodedPath == "/v2/users/me/orders/R1/destroy_and_create") answer else 404 to ""
        }.also { harness = it }
        server.logIn()
        val viewModel = server.koin.get<DialogViewModel>()
        // 25.0 and CHF are passed along with the order reference; these tests assert nothing about
        // them.
        runBlocking { editOrderCoroutine(viewModel, "R1", "25.0", "CHF") }
        return viewModel
    }

    @Test
    fun theRecreatedCartOpensInCheckout() {
        val viewModel = edit(200 to """{"cart":{"id":"C9","cart_items":[{"id":"I1"}],"offer":{"id":"O5","website_identifier":"shop"}}}""")
        // The casts fail the test if the command is of another kind or its directions lead
        // elsewhere.
        val directions = (viewModel.commands.value as NavigationViewModel.NavigationCommand.NavigateToDirections).directions
            as ActionEditCancelOrderToCheckoutArgs
        assertEquals("C9", directions.cartId)
        assertEquals("O5", directions.offerId)
        assertEquals("shop", directions.websiteIdentifier)
        assertEquals(true, directions.fromEdit)
        assertEquals(false, viewModel.isLoading.value)
    }

    @Test
    fun aRefusedEditStaysAndShowsAnError() {
        val viewModel = edit(422 to """{"errors":[{"title":"Too late","detail":"Already shipped"}]}""")
        assertNull(viewModel.commands.value)
        assertEquals(false, viewModel.isLoading.value)
        // content() returns the dialog composable, which harness.compose invokes to read its title
        // and subtitle.
        val dialog = viewModel.dialogContent.value!!.content()!!
        assertEquals("Too late" to "Already shipped", harness!!.compose { dialog().let { it.title to it.subtitle } })
    }
}

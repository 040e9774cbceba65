package app.checkout

import app.viewmodel2.NavigationViewModel
import ch.altetor.api.json.Cart
import ch.altetor.api.json.CartItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A live-train cart given up in checkout (its back action, or deleting its one line). */
@RunWith(RobolectricTestRunner::class)
class SushiCartExpiryTest {
    // The server refuses the deletion: the expiry is only logged.
    private val checkout = CheckoutHarness { 404 to "{}" }

    @After
    fun tearDown() = checkout.close()

    @Test
    fun expiringATrainCartEmptiesItLeavesCheckoutAndDeletesItOnTheServer() {
        val viewModel = checkout.viewModel
        viewModel.cartLiveData.value = Cart(id = "c9", cartItems = listOf(CartItem(offerStockId = "stb", lotQuantity = 1)))

        viewModel.expireSushiCart()
        // Cleared and left at once, without waiting for the server.
        assertNull(viewModel.cartLiveData.value?.id)
        assertEquals(NavigationViewModel.NavigationCommand.NavigateBack, viewModel.commands.value)

        val deletions = { checkout.server.sent.map { it.first }.filter { it.method == "DELETE" } }
        checkout.server.awaitMain { deletions().isNotEmpty() }
        assertEquals("/v2/carts/c9", deletions().single().url.encodedPath)
        assertNull(viewModel.cartLiveData.value?.id)
    }
}

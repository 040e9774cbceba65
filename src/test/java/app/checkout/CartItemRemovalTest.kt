package app.checkout

import androidx.compose.runtime.mutableStateOf
import app.screens.BaseFragment
import ch.altetor.api.json.Cart
import ch.altetor.api.json.CartItem
import checkout2.CheckoutViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartItemRemovalTest {
    // The cart answers with what remains: 2 of the line after one is taken off, none after the line is deleted.
    private val checkout = CheckoutHarness { request ->
        if (request.url.encodedPath == "/v2/carts/set_quantity") {
            val left = request.url.queryParameter("quantity")!!.toInt()
            200 to """{"cart":{"id":"c1","cart_items":[{"offer_stock_id":"s1","lot_quantity":$left}]}}"""
        } else 404 to "{}"
    }

    private val server = checkout.server

    @After
    fun tearDown() = checkout.close()

    @Test
    fun deleteTakesOneOffTheLineAndRemoveDeletesIt() {
        val viewModel = checkout.viewModel
        viewModel.offerId = "o1"
        viewModel.cartLiveData.value = Cart(id = "c1", cartItems = listOf(CartItem(offerStockId = "s1", lotQuantity = 3)))
        val state = mutableStateOf<CheckoutViewModel.CheckoutState?>(null)
        val fragment = object : BaseFragment() {}

        // Not a queued offer: no confirmation, the line's quantity goes down by one.
        DeleteOfferHandler(fragment, viewModel, state)("s1")
        server.awaitMain { viewModel.cartLiveData.value?.sumQuantity == 2 }
        val calls = { server.sent.map { it.first }.filter { it.url.encodedPath == "/v2/carts/set_quantity" } }
        assertEquals("2", calls().last().url.queryParameter("quantity"))
        assertEquals("s1", calls().last().url.queryParameter("offer_stock_id"))

        // Removing the line sends quantity 0 and leaves an empty cart.
        RemoveOfferHandler(fragment, viewModel, state)("s1")
        server.awaitMain { viewModel.cartLiveData.value?.sumQuantity == 0 }
        assertEquals(listOf("2", "0"), calls().map { it.url.queryParameter("quantity") })
        assertEquals(0, viewModel.cartLiveData.value?.sumQuantity)
    }
}

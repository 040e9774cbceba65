/*
 * Renders CartItemsList for a one-line cart in a real activity and presses its plus and then its
 * minus button through semantics actions. It checks the set_quantity calls sent to the harness and
 * the quantity the view model holds afterwards. The answer echoes the requested quantity, so the
 * cart's sumQuantity shows the last request the view model applied.
 */
package app.checkout

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.NavController
import ch.altetor.api.json.Cart
import ch.altetor.api.json.CartItem
import checkout.CartItemsList
import colors.QaraqTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CartItemsQuantityTest {
    // The cart answers with the quantity it was asked for.
    private val checkout = CheckoutHarness { request ->
        if (request.url.encodedPath == "/v2/carts/set_quantity") {
            val lot = request.url.queryParameter("quantity")!!.toInt()
            200 to """{"cart":{"id":"c1","cart_items":[{"offer_stock_id":"s1","title":"Mug","lot_quantity":$lot}]}}"""
        } else 404 to "{}"
    }

    private val server = checkout.server

    @After
    fun tearDown() = checkout.close()

    @Test
    fun theCartLineStepperAddsAndTakesOffOne() {
        val viewModel = checkout.viewModel
        viewModel.offerId = "o1"
        // Starting at quantity 3 means plus must send 4 and minus must then send 3.
        viewModel.cartLiveData.value = Cart(id = "c1", cartItems = listOf(CartItem(offerStockId = "s1", lotQuantity = 3)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply {
            setContent {
                QaraqTheme { CartItemsList(viewModel, viewModel.cartLiveData.value?.cartItems, false, false, false, false, NavController(activity)) }
            }
        }
        activity.setContentView(view)
        // Idling the main looper lets the first composition run, so the semantics tree holds the
        // buttons before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The line's buttons in order: delete, minus, plus.
        val buttons = { clickables(view) }
        val quantities = { server.sent.map { it.first }.filter { it.url.encodedPath == "/v2/carts/set_quantity" }.map { it.url.queryParameter("quantity") } }

        // Plus is the last clickable, and awaitMain waits until the answered cart has been applied
        // on the main thread.
        buttons().last().config[SemanticsActions.OnClick].action!!.invoke()
        server.awaitMain { viewModel.cartLiveData.value?.sumQuantity == 4 }
        assertEquals(listOf("4"), quantities())

        // Minus is second from the end. quantities keeps every call, so the list must now hold
        // both values in order.
        buttons()[buttons().size - 2].config[SemanticsActions.OnClick].action!!.invoke()
        server.awaitMain { viewModel.cartLiveData.value?.sumQuantity == 3 }
        assertEquals(listOf("4", "3"), quantities())
    }
}

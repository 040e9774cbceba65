package app.checkout

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import app.viewmodel2.AccountServerHarness
import ch.altetor.api.json.Cart
import ch.altetor.api.json.CartItem
import checkout.CartItemsList
import checkout2.CheckoutViewModel
import colors.QaraqTheme
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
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
    private val server = AccountServerHarness { request ->
        if (request.url.encodedPath == "/v2/carts/set_quantity") {
            val lot = request.url.queryParameter("quantity")!!.toInt()
            200 to """{"cart":{"id":"c1","cart_items":[{"offer_stock_id":"s1","title":"Mug","lot_quantity":$lot}]}}"""
        } else 404 to "{}"
    }

    private val store = ViewModelStore()

    /** The app's Koin CheckoutViewModel, held in a store so that its offer updates stop with the test. */
    private fun checkoutViewModel(): CheckoutViewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = server.koin.get<CheckoutViewModel>() as T
    })[CheckoutViewModel::class.java]

    @After
    fun tearDown() {
        store.clear()
        server.close()
    }

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) +
            node.children.flatMap { clickables(it) }

    private fun composeRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) }
        }

    @Test
    fun theCartLineStepperAddsAndTakesOffOne() {
        val viewModel = checkoutViewModel()
        viewModel.offerId = "o1"
        viewModel.cartLiveData.value = Cart(id = "c1", cartItems = listOf(CartItem(offerStockId = "s1", lotQuantity = 3)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply {
            setContent {
                QaraqTheme { CartItemsList(viewModel, viewModel.cartLiveData.value?.cartItems, false, false, false, false, NavController(activity)) }
            }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // The line's buttons in order: delete, minus, plus.
        val buttons = { clickables(composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode) }
        val quantities = { server.sent.map { it.first }.filter { it.url.encodedPath == "/v2/carts/set_quantity" }.map { it.url.queryParameter("quantity") } }

        buttons().last().config[SemanticsActions.OnClick].action!!.invoke()
        server.awaitMain { viewModel.cartLiveData.value?.sumQuantity == 4 }
        assertEquals(listOf("4"), quantities())

        buttons()[buttons().size - 2].config[SemanticsActions.OnClick].action!!.invoke()
        server.awaitMain { viewModel.cartLiveData.value?.sumQuantity == 3 }
        assertEquals(listOf("4", "3"), quantities())
    }
}

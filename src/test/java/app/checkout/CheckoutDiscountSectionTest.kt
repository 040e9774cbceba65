/*
 * Renders CheckoutDiscountSection for a cart that holds a discount, taps its last clickable, and
 * checks that exactly one DELETE is sent to the cart's discounts endpoint. It also checks that the
 * cart the view model then holds has no userDiscount. Every other request is also recorded, with a
 * 404, so any extra call makes the sent-list assertion fail.
 */
package app.checkout

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.NavController
import app.models.UserModel
import ch.altetor.api.json.Cart
import ch.altetor.api.json.UserDiscount
import checkout.CheckoutDiscountSection
import colors.QaraqTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The cart's discount, on the checkout's side: the discount linked to the cart is removed from its section. */
@RunWith(RobolectricTestRunner::class)
class CheckoutDiscountSectionTest {
    /**
     * The answer is a cart without userDiscount, and the final null check shows the view model
     * adopted it.
     */
    private val checkout = CheckoutHarness { request ->
        if (request.method == "DELETE" && request.url.encodedPath == "/v2/carts/c1/discounts") 200 to """{"cart":{"id":"c1"}}"""
        else 404 to "{}"
    }

    @After
    fun tearDown() = checkout.close()

    @Test
    fun dismissingTheLinkedDiscountRemovesItFromTheCart() {
        val viewModel = checkout.viewModel
        viewModel.cartLiveData.value = Cart(id = "c1", userDiscount = UserDiscount(id = "d1", monetizedRemainingAmount = "CHF 20"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply {
            // UserModel is taken from the harness's Koin, the same container that built the view
            // model.
            setContent { QaraqTheme { CheckoutDiscountSection(viewModel, checkout.server.koin.get<UserModel>(), activity, NavController(activity)) } }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        // The linked discount's row ends with its dismiss button.
        clickables(view).last().config[SemanticsActions.OnClick].action!!.invoke()
        // loadingLiveData returning to false is what marks the removal call as finished.
        checkout.server.awaitMain { viewModel.loadingLiveData.value == false }

        assertEquals(listOf("DELETE /v2/carts/c1/discounts"), checkout.server.sent.map { "${it.first.method} ${it.first.url.encodedPath}" })
        assertNull(viewModel.cartLiveData.value!!.userDiscount)
    }
}

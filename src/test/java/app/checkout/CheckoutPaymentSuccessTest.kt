package app.checkout

import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import ch.alpsoft.qoqa.ui.R
import checkout.PlaceOrderAction
import com.altetor.qoqa.views.fragments.AppOnLocalServer
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 35: a paid order leaves the checkout for the success screen, which shows the order's number and
 * what an account gives (to log in for, as the order says the buyer has an account).
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentSuccessTest {
    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v1/offers/7") -> """{"data":{"type":"offer","id":"7","attributes":{"title":"Coffee week"}}}"""
            request.startsWith("GET /v2/offers/7/carts") ->
                """{"cart":{"id":"c1","total":0,"shipping_address":{"id":"a1"},"cart_items":[{"offer_stock_id":"s1","lot_quantity":1}]}}"""
            request.startsWith("PUT /v2/orders/pay") -> """{"order":{"reference":"R-2041","total":0,"user_account_exist":true}}"""
            request.startsWith("GET /v2/websites") -> "[]"
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    @Test
    fun aPaidOrderOpensTheSuccessScreenWithItsNumber() {
        val (activity, fragment) = app.open(R.id.checkoutFragment, Bundle().apply { putString("offerId", "7") })
        fragment as CheckoutFragment
        val checkout = fragment.checkoutViewModel
        app.await { checkout.cartLiveData.value?.id == "c1" }
        // The terms accepted, the pay button's action places the (free) order.
        checkout.acceptLegalLiveData.value = true
        PlaceOrderAction(fragment, mutableStateOf(false))()
        app.await { activity.navController.currentDestination?.id == R.id.checkoutPaymentSuccessFragment }
        assertTrue(app.asked.toString(), app.asked.any { it.startsWith("PUT /v2/orders/pay") && "cart_id=c1" in it })

        val success = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!
        assertTrue(success is CheckoutPaymentSuccessFragment)
        layOut(activity)
        app.idle(500)
        val texts = composeRoot(success.requireView())!!.texts()
        assertTrue(texts.toString(), "Order number: R-2041" in texts)
        assertEquals("Payment success confirmation", texts.first())
        val advantages = texts.dropWhile { it != "Payment success login for" }
        assertEquals(texts.toString(), listOf("Member offers", "Comments", "Orders", "See all advantages"), advantages.drop(1).take(4))
        clickables(success.requireView()).first { "See all advantages" in it.texts() }.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        app.idle(500)
        val sheet = composeRoot(success.requireView())!!.texts()
        assertTrue(sheet.toString(), "Order history" in sheet && "Payment confirm close" in sheet)
    }
}

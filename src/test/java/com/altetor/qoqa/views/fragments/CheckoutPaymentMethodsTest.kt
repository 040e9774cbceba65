/*
 * Drives the checkout screen of offer 7 against a local server whose answers are built for each
 * request by the lambda in app. Each test opens the page through openCheckout. openCheckout waits
 * until the view model's state holds the cart's payment methods, then calls show to compose the
 * page again and lay it out. Reading and tapping go through the Compose semantics tree: texts()
 * collects the shown strings, and taps invoke a clickable's OnClick action. billing is spliced
 * into the cart answer, so a test must set it before openCheckout.
 */
package com.altetor.qoqa.views.fragments

import app.checkout.layOut
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.texts
import app.models.AppPreferences
import app.models.UserModel
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The payment method's choice on screen: the checkout page lists the cart's payment methods, a tap chooses one, and the pay button places the order. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentMethodsTest {

    /**
     * Raw JSON put into the cart answer's billing_address. The default text makes that field a
     * JSON null. Because the server lambda reads this field each time it builds the cart answer, a
     * test can swap in an address object.
     */
    private var billing = "null"
    /**
     * Lazy, so the first use starts the server, whether that use is openCheckout or stopServer. A
     * request that matches no branch gets null from the lambda.
     */
    private val app by lazy { AppOnLocalServer { request ->
        when {
            request == "GET /v1/users/me" -> """{"data":{"type":"user","id":"5","attributes":{"email":"ann@mail.example"}}}"""
            request.startsWith("GET /v1/offers/7") -> """{"data":{"type":"offer","id":"7","attributes":{"title":"Coffee week"}}}"""
            // The cart offers two methods. The invoice method carries a fee of 3.50 CHF and a
            // same_addresses restriction. Shipping address a1 is the one that restriction compares
            // the billing address against.
            request.startsWith("GET /v2/offers/7/carts") -> """{"cart":{"id":"c1",
                "cart_items":[{"offer_stock_id":"s1","display_title":"Espresso machine","lot_quantity":1}],
                "shipping_address":{"id":"a1","street":"Rue 1"},"billing_address":$billing,
                "payment_methods":[{"name":"visa","display_name":"Visa card"},
                  {"name":"swissbilling","display_name":"Invoice","invoice_fees":{"amount":"3.50","currency":"CHF"},
                   "restriction":{"same_addresses":true}}]}}"""
            else -> null
        }
    } }

    /**
     * Runs after every test. Because it touches app, it also builds the server for a test that
     * never used it.
     */
    @After
    fun stopServer() = app.close()

    /** Opens the checkout of offer 7 once its cart is in, composed anew and laid out, and returns it. */
    private fun openCheckout(): CheckoutFragment {
        // open returns a pair whose second element is the fragment at the destination. The offerId
        // 7 is what makes the offer and cart routes above match.
        val fragment = app.open(R.id.checkoutFragment, Bundle().apply { putString("offerId", "7") }).second as CheckoutFragment
        // Waits for the payment methods in particular, since the rows under test only exist once
        // the cart's methods are in the state.
        app.await { fragment.checkoutViewModel.stateLiveData.value?.cart?.paymentMethods != null }
        show(fragment)
        return fragment
    }

    /** Composes the page anew from the current state and lays it out, so that all its rows are there. */
    private fun show(fragment: CheckoutFragment) {
        // Composes again from the current state, then lays out the activity with the given height.
        // The layout step lets rows further down the page be composed too, before the checks read
        // them.
        app.remount(fragment.requireView())
        layOut(fragment.requireActivity(), 4000)
        app.idle(100)
    }

    @Test
    fun theCartsMethodsAreListedAndATapChoosesOne() {
        val fragment = openCheckout()
        // Every text in the composed tree. The fee row must appear as "+ CHF 3.50", built from the
        // amount and currency of invoice_fees.
        val texts = composeRoot(fragment.requireView())!!.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Visa card", "Invoice", "+ CHF 3.50")))
        val selection = fragment.checkoutViewModel.paymentMethodSelectLiveData
        // Before the tap the invoice method must not be the chosen one, so the check after the tap
        // proves that the tap made the choice. A null selection also passes here.
        assertFalse(selection.value?.paymentMethod?.name == "swissbilling")
        // Taps by invoking the OnClick semantics action of the first clickable whose texts include
        // "Invoice", rather than by sending a touch.
        clickables(fragment.requireView()).first { "Invoice" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(100)
        assertEquals("swissbilling", selection.value?.paymentMethod?.name)
    }

    @Test
    fun aMethodForSameAddressesOnlyIsLeftOutWhenBillingDiffers() {
        // Billing a2 differs from shipping a1, so the invoice method's same_addresses restriction
        // applies to this cart.
        billing = """{"id":"a2","street":"Rue 2"}"""
        val fragment = openCheckout()
        val texts = composeRoot(fragment.requireView())!!.texts()
        assertTrue(texts.toString(), "Visa card" in texts)
        assertFalse(texts.toString(), "Invoice" in texts)
        // The page warns that such methods need one address.
        assertTrue(texts.toString(), fragment.getString(R.string.swissbilling_different_adresses_payment_warning) in texts)
    }

    @Test
    fun aLoggedInUserAcceptsTheConditionsAndPaysWithTheChosenMethod() {
        app.idle(0)
        // Stores a token under tokenUrl's key. commit writes synchronously, so the token is stored
        // before the user is loaded.
        GlobalContext.get().get<AppPreferences>().run { preferences.edit().putString(tokenUrl.value, "tok").commit() }
        // Blocks until the user has loaded, so the checkout opens with a logged-in user in place.
        runBlocking { GlobalContext.get().get<UserModel>().loadUser() }
        val fragment = openCheckout()
        // Taps the last clickable holding the text, not the first. It then idles and calls show,
        // so the next lookup sees the state the tap produced.
        fun tap(text: String) {
            clickables(fragment.requireView()).last { text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
            app.idle(100)
            show(fragment)
        }
        tap("Visa card")
        tap(fragment.getString(R.string.checkout_read_conditions))
        // The conditions tap must have set acceptance to true before the pay button is tapped.
        assertEquals(true, fragment.checkoutViewModel.acceptLegalLiveData.value)
        tap(fragment.getString(R.string.checkout_button_pay))
        // The pay request is sent asynchronously after the tap, so the test waits for it instead
        // of checking at once.
        app.await { app.wasAsked("PUT /v2/orders/pay") }
        // single fails if the pay request was asked zero times or more than once, so a double
        // submission also fails the test.
        val pay = app.asked.single { it.startsWith("PUT /v2/orders/pay") }
        // The request must name cart c1 from the cart answer and visa, the method chosen by the
        // first tap.
        assertTrue(pay, "cart_id=c1" in pay && "payment_method_name=visa" in pay)
    }
}

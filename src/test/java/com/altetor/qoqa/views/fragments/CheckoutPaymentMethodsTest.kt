package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.texts
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 31 on screen: the checkout page lists the cart's payment methods, and a tap chooses one. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentMethodsTest {

    private var billing = "null"
    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v1/offers/7") -> """{"data":{"type":"offer","id":"7","attributes":{"title":"Coffee week"}}}"""
            request.startsWith("GET /v2/offers/7/carts") -> """{"cart":{"id":"c1",
                "cart_items":[{"offer_stock_id":"s1","display_title":"Espresso machine","lot_quantity":1}],
                "shipping_address":{"id":"a1","street":"Rue 1"},"billing_address":$billing,
                "payment_methods":[{"name":"visa","display_name":"Visa card"},
                  {"name":"swissbilling","display_name":"Invoice","invoice_fees":{"amount":"3.50","currency":"CHF"},
                   "restriction":{"same_addresses":true}}]}}"""
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    /** Opens the checkout of offer 7 once its cart is in, composed anew and laid out, and returns it. */
    private fun openCheckout(): CheckoutFragment {
        val fragment = app.open(R.id.checkoutFragment, Bundle().apply { putString("offerId", "7") }).second as CheckoutFragment
        app.await { fragment.checkoutViewModel.stateLiveData.value?.cart?.paymentMethods != null }
        app.remount(fragment.requireView())
        fragment.requireActivity().window.decorView.run { measure(exactly(1080), exactly(4000)); layout(0, 0, 1080, 4000) }
        app.idle(100)
        return fragment
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun theCartsMethodsAreListedAndATapChoosesOne() {
        val fragment = openCheckout()
        val texts = composeRoot(fragment.requireView())!!.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Visa card", "Invoice", "+ CHF 3.50")))
        val selection = fragment.checkoutViewModel.paymentMethodSelectLiveData
        assertFalse(selection.value?.paymentMethod?.name == "swissbilling")
        clickables(fragment.requireView()).first { "Invoice" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(100)
        assertEquals("swissbilling", selection.value?.paymentMethod?.name)
    }

    @Test
    fun aMethodForSameAddressesOnlyIsLeftOutWhenBillingDiffers() {
        billing = """{"id":"a2","street":"Rue 2"}"""
        val fragment = openCheckout()
        val texts = composeRoot(fragment.requireView())!!.texts()
        assertTrue(texts.toString(), "Visa card" in texts)
        assertFalse(texts.toString(), "Invoice" in texts)
        // The page warns that such methods need one address.
        assertTrue(texts.toString(), fragment.getString(R.string.swissbilling_different_adresses_payment_warning) in texts)
    }
}

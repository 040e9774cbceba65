package com.altetor.qoqa.views.fragments

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checkout opened from the navigation graph for an offer loads the offer's cart into the app's CheckoutViewModel it shows. */
@RunWith(RobolectricTestRunner::class)
class CheckoutFragmentTest {

    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v1/offers/7") -> """{"data":{"type":"offer","id":"7","attributes":{"title":"Coffee week"}}}"""
            request.startsWith("GET /v2/offers/7/carts") ->
                """{"cart":{"id":"c1","cart_items":[{"offer_stock_id":"s1","display_title":"Espresso machine","lot_quantity":2}]}}"""
            else -> null
        }
    } }

    /** Closing destroys the activity, so the checkout's offer updates stop with the test. */
    @After
    fun stopServer() = app.close()

    @Test
    fun opensForAnOfferAndLoadsItsCart() {
        val (_, fragment) = app.open(R.id.checkoutFragment, Bundle().apply { putString("offerId", "7") })
        fragment as CheckoutFragment
        // The cart the screen shows is the one the app's CheckoutViewModel fetched for the offer.
        app.await { fragment.checkoutViewModel.stateLiveData.value?.cart?.cartItems?.singleOrNull()?.title == "Espresso machine" }
        assertTrue(app.wasAsked("GET /v2/offers/7/carts"))
        assertEquals("Espresso machine", fragment.checkoutViewModel.stateLiveData.value?.cart?.cartItems?.single()?.title)
    }
}

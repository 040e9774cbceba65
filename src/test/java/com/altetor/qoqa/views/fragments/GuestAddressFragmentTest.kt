package com.altetor.qoqa.views.fragments

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.checkout.clickables
import app.checkout.layOut
import app.checkout.texts
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 27: a guest continues as a guest from the checkout, then gives the shipping address, which is saved on the cart. */
@RunWith(RobolectricTestRunner::class)
class GuestAddressFragmentTest {
    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v1/offers/7") -> """{"data":{"type":"offer","id":"7","attributes":{"title":"Coffee week"}}}"""
            request.startsWith("GET /v2/offers/7/carts") -> """{"cart":{"id":"c1","total":20,"user_email":"gina@mail.example","offer":{"id":"7","materialization":"shippable"}}}"""
            request.startsWith("POST /v2/carts/c1/addresses") ->
                """{"cart":{"id":"c1","total":20,"shipping_address":{"firstname":"Gina","lastname":"Roth","street":"Rue 5","zip":"2000","city":"Neuchatel"}}}"""
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    private fun press(activity: MainActivity, label: String, anew: Boolean = true) {
        // The screen is composed anew from its current state (this host recomposes nothing by itself), unless typed into.
        app.await { if (anew) app.remount(app.shown(activity).requireView()); layOut(activity); app.idle(50); clickables(app.shown(activity).requireView()).any { label in it.texts() } }
        clickables(app.shown(activity).requireView()).first { label in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(1000)
    }

    @Test
    fun continuingAsAGuestOpensTheAddressFormWhichSavesTheAddressOnTheCart() {
        val (activity, checkout) = app.open(R.id.checkoutFragment, Bundle().apply { putString("offerId", "7") })
        app.await { (checkout as com.altetor.qoqa.views.fragments.checkout.CheckoutFragment).checkoutViewModel.cartLiveData.value?.id == "c1" }
        // The guest's log-in page; continuing as a guest goes back to the checkout, which now offers the address form.
        press(activity, "Checkout button login")
        assertEquals(R.id.guestLoginFragment, activity.navController.currentDestination?.id)
        press(activity, "Continue as guest button")
        assertEquals(R.id.checkoutFragment, activity.navController.currentDestination?.id)
        press(activity, "Add shipping address")
        assertEquals(R.id.guestCreateAddress, activity.navController.currentDestination?.id)

        val form = app.shown(activity)
        assertTrue(form is GuestAddressFragment)
        val fields = clickables(form.requireView()).filter { SemanticsActions.SetText in it.config }
        // The e-mail comes prefilled from the cart; then names, street, postcode, city.
        listOf("Gina", "Roth", "Rue 5", "2000", "Neuchatel").zip(fields.drop(1)) { text, field ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        app.idle(100)
        press(activity, "Save", anew = false)

        // Saved on the cart as its shipping address, with the guest's e-mail; the billing step follows.
        app.await { activity.navController.currentDestination?.id == R.id.guestCreateBillingAddress }
        val saved = app.asked.single { it.startsWith("POST /v2/carts/c1/addresses") }
        assertTrue(saved, listOf("gina@mail.example", "\"firstname\":\"Gina\"", "\"street\":\"Rue 5\"", "\"city\":\"Neuchatel\"").all { it in saved })
        assertEquals(R.id.guestCreateBillingAddress, activity.navController.currentDestination?.id)
    }
}

package com.altetor.qoqa.views.fragments

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.layOut
import app.checkout.texts
import app.transaction.TransactionResult
import app.transaction.TransactionSheet
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A guest continues as a guest from the checkout, then gives the shipping address, which is saved on the cart; then pays and creates an account. */
@RunWith(RobolectricTestRunner::class)
class GuestAddressFragmentTest {
    private val address = """{"firstname":"Gina","lastname":"Roth","street":"Rue 5","zip":"2000","city":"Neuchatel"}"""
    private val app: AppOnLocalServer by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v1/offers/7") -> """{"data":{"type":"offer","id":"7","attributes":{"title":"Coffee week"}}}"""
            // Once the guest's addresses are saved, the cart holds them.
            request.startsWith("GET /v2/offers/7/carts") -> """{"cart":{"id":"c1","total":20,"user_email":"gina@mail.example","offer":{"id":"7","materialization":"shippable"},"cart_items":[{"offer_stock_id":"s1","lot_quantity":1}],
                "payment_methods":[{"name":"visa","display_name":"Visa card"}]${if (app.wasAsked("POST /v2/carts/c1/addresses")) ""","shipping_address":$address,"billing_address":$address""" else ""}}}"""
            request.startsWith("POST /v2/carts/c1/addresses") -> """{"cart":{"id":"c1","total":20,"shipping_address":$address}}"""
            request.startsWith("PUT /v2/orders/pay") -> """{"order":{"reference":"R-7","is_guest":true,"payment":{"id":"p1","security_token":"t1"}},"mobile_token":"m1"}"""
            request.startsWith("PUT /v2/payments/p1/success") -> """{"order":{"reference":"R-7","is_guest":true,"user_email":"gina@mail.example"}}"""
            // The first registration is refused.
            request.startsWith("POST /v1/users?") && app.asked.count { it.startsWith("POST /v1/users?") } == 1 ->
                """422 {"errors":[{"code":3,"title":"Invalid","detail":"This e-mail is already used"}]}"""
            request.startsWith("POST /v1/users?") -> """{"data":{"type":"user","id":"u9","attributes":{}},"meta":{"token":"tk-9"}}"""
            request == "GET /v1/users/me" -> """{"data":{"type":"user","id":"u9","attributes":{"email":"gina@mail.example"}}}"""
            request.startsWith("GET /v2/users/me/orders/R-7") -> """{"reference":"R-7","offer":{"id":"7","title":"Coffee week"}}"""
            else -> null
        }
    } }

    @After
    fun stopServer() {
        TransactionSheet.answer = null
        app.close()
    }

    private fun press(activity: MainActivity, label: String, anew: Boolean = true) {
        // The screen is composed anew from its current state (this host recomposes nothing by itself), unless typed into.
        app.await { if (anew) app.remount(app.shown(activity).requireView()); layOut(activity); app.idle(50); clickables(app.shown(activity).requireView()).any { label in it.texts() } }
        clickables(app.shown(activity).requireView()).first { label in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(1000)
    }

    /** Types the guest's address into the form shown, after its prefilled e-mail, and saves it. */
    private fun fillIn(activity: MainActivity) {
        val form = app.shown(activity)
        assertTrue(form is GuestAddressFragment)
        val fields = clickables(form.requireView()).filter { SemanticsActions.SetText in it.config }
        // The e-mail comes prefilled from the cart; then names, street, postcode, city.
        listOf("Gina", "Roth", "Rue 5", "2000", "Neuchatel").zip(fields.drop(1)) { text, field ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        app.idle(100)
        press(activity, "Save", anew = false)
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
        fillIn(activity)

        // Saved on the cart as its shipping address, with the guest's e-mail; the billing step follows.
        app.await { activity.navController.currentDestination?.id == R.id.guestCreateBillingAddress }
        val saved = app.asked.single { it.startsWith("POST /v2/carts/c1/addresses") }
        assertTrue(saved, listOf("gina@mail.example", "\"firstname\":\"Gina\"", "\"street\":\"Rue 5\"", "\"city\":\"Neuchatel\"").all { it in saved })
        assertEquals(R.id.guestCreateBillingAddress, activity.navController.currentDestination?.id)

        // The billing address saved too, the guest is back on the checkout, accepts the conditions and
        // pays with a card through the payment sheet, then reaches the payment success screen.
        fillIn(activity)
        app.await { activity.navController.currentDestination?.id == R.id.checkoutFragment }
        TransactionSheet.answer = { TransactionResult(null) }
        press(activity, "Visa card")
        press(activity, activity.getString(R.string.checkout_read_conditions))
        press(activity, activity.getString(R.string.checkout_button_pay))
        app.await { activity.navController.currentDestination?.id == R.id.checkoutPaymentSuccessFragment }
        assertTrue(app.shown(activity) is com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment)
        val pay = app.asked.single { it.startsWith("PUT /v2/orders/pay") }
        assertTrue(pay, "cart_id=c1" in pay && "payment_method_name=visa" in pay)
        assertTrue(app.wasAsked("PUT /v2/payments/p1/success"))

        // On the success screen the guest, whose order has no account, types a password under the order's
        // e-mail and creates the account. The first try is refused: the server's dialog shows and, once closed, stays
        // closed. The second signs the guest in: the form goes and the order's offer shows.
        val success = app.shown(activity).requireView()
        val create = activity.getString(R.string.guest_register_create_account)
        fun createAccount() {
            app.await { app.remount(success); layOut(activity); app.idle(50); clickables(success).any { SemanticsActions.SetText in it.config } }
            clickables(success).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("secret123"))
            app.idle(100)
            press(activity, create, anew = false)
        }
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        createAccount()
        app.await { app.remount(success); app.idle(50); dialog()?.let { "This e-mail is already used" in composeRoot(it)!!.texts() } == true }
        val close = activity.getString(R.string.close_modal)
        clickables(dialog()!!).first { it.children.any { icon -> close in icon.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
            .config[SemanticsActions.OnClick].action!!()
        app.remount(success); app.idle(100)
        assertEquals(null, dialog())
        createAccount()
        app.await { app.remount(success); layOut(activity); app.idle(50); "Coffee week" in composeRoot(success)!!.texts() }
        assertEquals(null, dialog())
        val register = app.asked.last { it.startsWith("POST /v1/users?") }
        assertTrue(register, "gina@mail.example" in register && "secret123" in register)
        val texts = composeRoot(success)!!.texts()
        assertTrue(texts.toString(), "Coffee week" in texts && create !in texts)
    }
}

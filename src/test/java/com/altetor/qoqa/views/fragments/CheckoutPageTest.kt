/*
 * Tests the checkout page of a logged-in user against a local server whose cart answer is built
 * from mutable fields that each test sets before opening. openCheckout stores a token, loads the
 * user, opens the checkout of offer 7 and waits for the payment choice before composing and laying
 * out. tap clicks a node by its text, show must follow any change before texts are read, and the
 * payment test follows the paid order onto the success screen.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.layOut
import app.checkout.press
import app.checkout.texts
import app.models.AppPreferences
import app.models.UserModel
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The checkout page of a logged-in user: its addresses, discount, totals, refusals and a saved card's payment. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPageTest {

    /**
     * Inserted as the cart's shipping_address; the JSON "null" gives a cart without one.
     */
    private var shipping = """{"id":"a1","firstname":"Ann","street":"Rue 1","zip":"1000","city":"Lausanne"}"""
    /**
     * A JSON array, wrapped as the data of the cards answer.
     */
    private var cards = "[]"
    /**
     * Inserted just before "payment_methods", so it must be empty or end with a comma.
     */
    private var banners = ""
    /**
     * Inserted right after lot_quantity, so it must be empty or start with a comma.
     */
    private var details = ""
    /**
     * The fields are read when a request comes in, so values set in a test before openCheckout
     * shape that test's cart; each test gets a new instance and starts from these defaults.
     */
    private val app by lazy { AppOnLocalServer { request ->
        when {
            // An exact match, unlike the prefix matches below, so it answers only the user request
            // itself.
            request == "GET /v1/users/me" -> """{"data":{"type":"user","id":"5","attributes":{"email":"ann@mail.example"}}}"""
            request.startsWith("GET /v1/users/me/cards") -> """{"data":$cards}"""
            request.startsWith("GET /v1/offers/7") -> """{"data":{"type":"offer","id":"7","attributes":{"title":"Coffee week"}}}"""
            request.startsWith("GET /v2/offers/7/carts") -> """{"cart":{"id":"c1","monetized_total":"CHF 49.00",
                "offer":{"id":"7","website_identifier":"qoqa","materialization":"shippable","can_use_voucher_discount":true},
                "cart_items":[{"offer_stock_id":"s1","display_title":"Espresso machine","lot_quantity":1$details}],
                "shipping_address":$shipping,$banners"payment_methods":[{"name":"visa","display_name":"Visa card"}]}}"""
            // user_account_exist true makes the success screen show what an account gives.
            request.startsWith("PUT /v2/orders/pay") -> """{"order":{"reference":"R-2041","total":0,"user_account_exist":true}}"""
            request.startsWith("GET /v2/websites") -> "[]"
            else -> null
        }
    } }

    /**
     * Closed after each test, so the next one starts a fresh server.
     */
    @After
    fun stopServer() = app.close()

    /** Logs the user in, opens the checkout of offer 7 once its cart is in, composed anew and laid out. */
    private fun openCheckout(): CheckoutFragment {
        app.idle(0)
        // The token is written under the key held by tokenUrl and committed at once, before the
        // user is loaded.
        GlobalContext.get().get<AppPreferences>().run { preferences.edit().putString(tokenUrl.value, "tok").commit() }
        // Blocks until the user is loaded, so the page opens for a known user.
        runBlocking { GlobalContext.get().get<UserModel>().loadUser() }
        val fragment = app.open(R.id.checkoutFragment, Bundle().apply { putString("offerId", "7") }).second as CheckoutFragment
        // The payment choice is set only once the cart and cards are in.
        app.await { fragment.checkoutViewModel.stateLiveData.value?.paymentMethodSelect != null }
        show(fragment)
        return fragment
    }

    /**
     * Composes and lays out again; texts and clicks after a change need a new pass.
     */
    private fun show(fragment: CheckoutFragment) {
        app.remount(fragment.requireView())
        layOut(fragment.requireActivity(), 6000)
        app.idle(100)
    }

    /**
     * The last node with the text is taken when several match. With idle false, the clock is not
     * moved, so a navigation is seen before the next screen is drawn.
     */
    private fun CheckoutFragment.tap(text: String, idle: Boolean = true) {
        clickables(requireView()).last { text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        if (idle) app.idle(100)
    }

    /**
     * The nav controller's current entry, which holds both the destination and its arguments.
     */
    private fun CheckoutFragment.destination() = (requireActivity() as MainActivity).navController.currentBackStackEntry!!

    @Test
    fun thePageShowsTheAddressesAndTotalAndOpensTheDiscountAndAddressesScreens() {
        val fragment = openCheckout()
        val texts = composeRoot(fragment.requireView())!!.texts()
        // The street, zip and city form one text, joined by a line break.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ann", "Rue 1\n1000 Lausanne", "CHF 49.00", fragment.getString(R.string.checkout_total))))
        // The offer takes vouchers, so the discount section opens the discounts of the cart.
        fragment.tap(fragment.getString(R.string.checkout_use_discount))
        fragment.destination().run {
            assertEquals(R.id.checkoutDiscountsFragment, destination.id)
            // The discounts screen gets the cart's id, c1.
            assertEquals("c1", arguments!!.getString("cartId"))
        }
        // Back to the checkout, which is shown again before the next tap.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        app.idle(100)
        show(fragment)
        // The billing address is chosen on the checkout's addresses screen (left again before it is drawn).
        fragment.tap(fragment.getString(R.string.choose_billing_addresse), idle = false)
        fragment.destination().run {
            assertEquals(R.id.checkoutAddressesFragment, destination.id)
            // The address type is passed as an enum, read back with get.
            assertEquals(Address.Type.BILLING, arguments!!.get("type"))
            assertEquals("c1", arguments!!.getString("cartId"))
        }
        (fragment.requireActivity() as MainActivity).navController.popBackStack()
    }

    @Test
    fun theCartsCashbackAndMinimumQuantityWarningShowUnderItsLines() {
        // Ends with a comma to fit before payment_methods.
        banners = """"min_quantity":{"messages":{"warning":"Take two at least"}},"cashback":{"description":"5% back"},"""
        val texts = composeRoot(openCheckout().requireView())!!.texts()
        // The indexes check the order in the list: the line, then the cashback, then the warning.
        assertTrue(texts.toString(), texts.indexOf("Espresso machine") < texts.indexOf("5% back") && texts.indexOf("5% back") < texts.indexOf("Take two at least"))
    }

    /** A line's details show only the parts the server sends: a detail without its quantity shows its text alone. */
    @Test
    fun aCartLineShowsTheDetailPartsItHas() {
        // Starts with a comma to follow lot_quantity; the second detail has no quantity.
        details = ""","display_details":[{"quantity":"2","details":"Blue"},{"details":"Gift wrap"}]"""
        val texts = composeRoot(openCheckout().requireView())!!.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("2x Blue", "Gift wrap")))
    }

    @Test
    fun payingWithNoShippingAddressShowsTheRefusal() {
        // A JSON null, so the cart has no shipping address.
        shipping = "null"
        val fragment = openCheckout()
        // Without an address the page asks for one.
        assertTrue(composeRoot(fragment.requireView())!!.texts().contains(fragment.getString(R.string.choose_shipping_addresse)))
        fragment.tap(fragment.getString(R.string.checkout_button_pay))
        show(fragment)
        // The refusal is a dialog; its texts are read from its own window.
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        val texts = composeRoot(dialog.window!!.decorView)!!.texts()
        assertTrue(texts.toString(), fragment.getString(R.string.checkout_missing_shipping_address_title) in texts)
        // No payment request is sent.
        assertTrue(app.asked.none { it.startsWith("PUT /v2/orders/pay") })
    }

    /**
     * The saved cards are listed above the methods, one chosen on the screen pays; the paid order leaves
     * the checkout for the success screen, with the order's number and what an account gives.
     */
    @Test
    fun aSavedCardChosenOnThePagePaysWithItsOwnMethodAndTheSuccessScreenShowsTheOrder() {
        // Two saved cards, k7 the default one.
        cards = """[{"type":"card","id":"k7","attributes":{"name":"Visa 7","masked_cc":"xxxx 0007","payment_method_name":"visa","default":true}},
            {"type":"card","id":"k2","attributes":{"name":"Visa 2","masked_cc":"xxxx 0002","payment_method_name":"visa"}}]"""
        val fragment = openCheckout()
        // The default card is chosen when the page opens.
        assertEquals("k7", fragment.checkoutViewModel.paymentMethodSelectLiveData.value?.card?.id)
        // A method tapped drops the default card; a saved card tapped is chosen instead.
        fragment.tap("Visa card")
        show(fragment)
        fragment.tap("xxxx 0002")
        show(fragment)
        // The conditions are tapped before paying.
        fragment.tap(fragment.getString(R.string.checkout_read_conditions))
        show(fragment)
        fragment.tap(fragment.getString(R.string.checkout_button_pay))
        app.await { app.wasAsked("PUT /v2/orders/pay") }
        // The request carries the chosen card k2 and the card's own method, visa.
        val pay = app.asked.single { it.startsWith("PUT /v2/orders/pay") }
        assertTrue(pay, "card_id=k2" in pay && "payment_method_name=visa" in pay)

        // The paid order moves to the success screen.
        app.await { fragment.destination().destination.id == R.id.checkoutPaymentSuccessFragment }
        val success = app.shown(fragment.requireActivity() as MainActivity)
        assertTrue(success is CheckoutPaymentSuccessFragment)
        layOut(success.requireActivity())
        app.idle(500)
        val texts = composeRoot(success.requireView())!!.texts()
        assertTrue(texts.toString(), "Order number: R-2041" in texts)
        assertEquals("Payment success confirmation", texts.first())
        // The order says the buyer has an account: what logging in gives, and the button to the full list.
        val advantages = texts.dropWhile { it != "Payment success login for" }
        assertEquals(texts.toString(), listOf("Member offers", "Comments", "Orders", "See all advantages"), advantages.drop(1).take(4))
        press(success, "See all advantages")
        app.remount(success.requireView())
        layOut(success.requireActivity())
        app.idle(500)
        // The advantages sheet is read after composing and laying out again.
        val sheet = composeRoot(success.requireView())!!.texts()
        assertTrue(sheet.toString(), "Order history" in sheet && "Payment confirm close" in sheet)
    }
}

/*
 * Feeds the harness a list of saved cards and a cart's offered payment methods, then calls
 * selectDefaultPaymentMethod and checks the selection it posts. The answer reads cards at request
 * time, so each test sets it before preselect runs.
 */
package app.checkout

import ch.altetor.api.json.Cart
import ch.altetor.api.json.PaymentMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checkout preselects a saved card of a method the cart offers, else the last method used. */
@RunWith(RobolectricTestRunner::class)
class SavedCardSelectionTest {
    /**
     * Read each time /v1/users/me/cards is answered; it starts as an empty list.
     */
    private var cards = "[]"
    private val checkout = CheckoutHarness { request ->
        if (request.url.encodedPath == "/v1/users/me/cards") 200 to """{"data":$cards}""" else 404 to "{}"
    }

    @After
    fun tearDown() = checkout.close()

    /**
     * Logs in, sets a cart offering only the given methods, asks for the default, and waits for
     * loading to end before reading the posted selection.
     */
    private fun preselect(vararg methods: PaymentMethod) = checkout.viewModel.run {
        checkout.server.logIn()
        cartLiveData.value = Cart(id = "c1", paymentMethods = methods.toList())
        selectDefaultPaymentMethod()
        checkout.server.awaitMain { loadingLiveData.value == false }
        paymentMethodSelectLiveData.value!!
    }

    @Test
    fun theDefaultSavedCardOfAnOfferedMethodIsPreselected() {
        cards = """[
            {"type":"card","id":"k1","attributes":{"name":"Visa 1","payment_method_name":"visa"}},
            {"type":"card","id":"k2","attributes":{"name":"Visa 2","payment_method_name":"visa","default":true}},
            {"type":"card","id":"k3","attributes":{"name":"Amex","payment_method_name":"american_express","default":true}}]"""
        // k1 and k2 are both visa cards, and k2 is the one marked default, so it wins.
        val select = preselect(PaymentMethod(name = "visa", code = "VIS"))
        // The default Amex is passed over: the cart does not offer american_express.
        assertEquals("k2", select.card?.id)
        assertTrue(select.hasSavedMethods)
    }

    @Test
    fun withNoUsableSavedCardTheLastMethodUsedIsPreselected() {
        cards = """[{"type":"card","id":"k3","attributes":{"name":"Amex","payment_method_name":"american_express","default":true}}]"""
        // commit writes the preference at once, so it is in place before the selection reads it.
        checkout.viewModel.preferencesStore.preferences.edit().putString("last_payment_method", "paypal").commit()
        val select = preselect(PaymentMethod(name = "visa", code = "VIS"), PaymentMethod(name = "paypal", code = "PAP"))
        assertEquals("paypal", select.paymentMethod?.name)
        assertNull(select.card)
        // hasSavedMethods is false even though one card exists, because the cart does not offer
        // that card's method.
        assertEquals(false, select.hasSavedMethods)
    }
}

/*
 * Runs PayCoroutine in the view model's scope against canned answers for the pay and fail
 * endpoints. It checks the path where the transaction sheet reports no payment: which calls are
 * sent, that no success call or navigation follows, and that the cart is kept.
 * TransactionSheet.answer is shared static state, so tearDown resets it to null before closing the
 * harness.
 */
package app.checkout

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.transaction.TransactionSheet
import app.viewmodel2.PayCoroutine
import ch.altetor.api.json.Address
import ch.altetor.api.json.Cart
import ch.altetor.api.json.PaymentMethod
import com.altetor.qoqa.models.PaymentMethodSelect
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.altetor.qoqa.initFirebase

/** Paying in checkout runs payOrder, then the transaction sheet, whose stand-in answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPayTest {
    /**
     * The pay answer carries payment p1 with security token t1, which the fail call must send
     * back.
     */
    private val checkout = CheckoutHarness { request ->
        when (request.url.encodedPath) {
            "/v2/orders/pay" -> 200 to """{"order":{"reference":"R1","payment":{"id":"p1","security_token":"t1"}},"mobile_token":"m1"}"""
            "/v2/payments/p1/fail" -> 200 to """{"error":"Card refused"}"""
            else -> 404 to "{}"
        }
    }
    private val server = checkout.server

    @After
    fun tearDown() {
        TransactionSheet.answer = null
        checkout.close()
    }

    @Test
    fun anUnpaidSheetReportsThePaymentFailedAndLeavesTheOrderUnconfirmed() {
        // The error path reports to Crashlytics.
        initFirebase()
        val viewModel = checkout.viewModel
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        viewModel.cartLiveData.value = Cart(id = "c1", total = 49f, shippingAddress = Address(id = "a1"))
        // Holds the dialog value before paying, so a later change to it shows that the failure
        // path has posted its dialog.
        val dialogs = viewModel.dialogLiveData.value
        // The job is launched in viewModelScope, so clearing the harness's store cancels it if it
        // is still running.
        viewModel.viewModelScope.launch {
            PayCoroutine(null, viewModel, activity, PaymentMethodSelect(PaymentMethod(name = "visa", code = "VIS")))
        }
        // The new dialog is the only sign the test waits on before reading the sent requests.
        server.awaitMain { viewModel.dialogLiveData.value != dialogs }

        val paths = server.sent.map { it.first.url }
        assertEquals("c1", paths.single { it.encodedPath == "/v2/orders/pay" }.queryParameter("cart_id"))
        // The failure carries the order's payment, its security token and the method; no success is confirmed.
        val fail = paths.single { it.encodedPath == "/v2/payments/p1/fail" }
        assertEquals("t1", fail.queryParameter("security_token"))
        assertEquals("visa", fail.queryParameter("payment_method_id"))
        assertFalse(paths.any { it.encodedPath.endsWith("/success") })
        // No navigation to the success screen, and the cart stays.
        assertNull(viewModel.commands.value)
        assertEquals("c1", viewModel.cartLiveData.value?.id)
        assertNotEquals(dialogs, viewModel.dialogLiveData.value)
    }

    @Test
    fun aCancelledSheetEndsThePaymentWithoutConfirmingIt() {
        // This answer makes the sheet return null, which is the cancelled case.
        TransactionSheet.answer = { null }
        val viewModel = checkout.viewModel
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        viewModel.cartLiveData.value = Cart(id = "c1", total = 49f, shippingAddress = Address(id = "a1"))
        val pay = viewModel.viewModelScope.launch {
            PayCoroutine(null, viewModel, activity, PaymentMethodSelect(PaymentMethod(name = "visa", code = "VIS")))
        }
        // No dialog is awaited here: the job ending is the only sign that the cancelled path has
        // finished.
        server.awaitMain { pay.isCompleted }

        // The pay job ends, so the user can pay again; no success is confirmed and the checkout stays.
        assertTrue(pay.isCompleted)
        assertFalse(server.sent.any { it.first.url.encodedPath.endsWith("/success") })
        assertNull(viewModel.commands.value)
        assertEquals("c1", viewModel.cartLiveData.value?.id)
    }
}

/*
 * Checks the Google Pay request JSON that PaymentRequestBuilder makes from a GooglePayConfig and a
 * Payment2. The app's supported card types become the allowed card networks in their order, and
 * the merchant id becomes the gateway merchant id. Any scheme Google Pay does not take makes
 * buildCardPaymentMethod throw.
 */
package wallet

import app.deeplink.PaymentAliasService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.CardScheme
import payment.GooglePayConfig
import payment2.Payment2

@RunWith(RobolectricTestRunner::class)
class PaymentRequestBuilderTest {

    @Test
    fun theAppsCardTypesBecomeGooglePayNetworksAndTheAmountMajorUnits() {
        val request = PaymentRequestBuilder(GooglePayConfig(PaymentAliasService.supportedCardTypes))
            .buildPaymentRequest(Payment2(1990, "CHF", "m-1", "ref", null, null, null))

        val card = request.getJSONArray("allowedPaymentMethods").getJSONObject(0)
        assertEquals("""["MASTERCARD","VISA","AMEX"]""", card.getJSONObject("parameters").getJSONArray("allowedCardNetworks").toString())
        assertEquals("m-1", card.getJSONObject("tokenizationSpecification").getJSONObject("parameters").getString("gatewayMerchantId"))
        // The amount 1990 in minor units becomes 19.9, written without a trailing zero.
        assertEquals("19.9", request.getJSONObject("transactionInfo").getString("totalPrice"))
    }

    @Test
    fun aSchemeGooglePayDoesNotTakeFailsTheWholeRequest() {
        val builder = PaymentRequestBuilder(GooglePayConfig(listOf(CardScheme.VISA, CardScheme.DINERS_CLUB)))
        assertThrows(IllegalArgumentException::class.java) { builder.buildCardPaymentMethod() }
    }
}

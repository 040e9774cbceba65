// Stand-in for the Datatrans payment SDK's payment method results (not served here): what a
// registration returns, a card (name, expiry, scheme, alias number) or a PayPal account.
package payment

/** Any payment method the transaction sheet returns. */
open class PaymentMethodHolder

/** A card: its display name, expiry, scheme and alias number. */
class BasePayment(val name: String?, val expiry: CardExpiry?, val scheme: CardScheme, val number: String?) : PaymentMethodHolder()

/** A PayPal account, known by its e-mail. */
class PayPalPayment(val email: String?) : PaymentMethodHolder()

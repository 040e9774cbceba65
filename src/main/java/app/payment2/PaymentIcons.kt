/*
 * Maps payment method keys to drawable icon resources. A lookup for a key that is not listed
 * returns null, so callers get no icon for it.
 */
package app.payment2

import ch.alpsoft.qoqa.ui.R

@JvmField
val paymentIcons = mapOf(
    "visa" to R.drawable.icon_payment_visa,
    "mastercard" to R.drawable.icon_payment_mastercard,
    "pfcard" to R.drawable.icon_payment_postfinance,
    "paypal" to R.drawable.icon_payment_paypal,
    "american_express" to R.drawable.icon_payment_amex,
    "swissbilling" to R.drawable.icon_swissbilling,
    "melrivel" to R.drawable.icon_payment_melrivel,
    "google_pay" to R.drawable.icon_payment_gpay,
    "diners_club" to R.drawable.icon_payment_diners_club,
)

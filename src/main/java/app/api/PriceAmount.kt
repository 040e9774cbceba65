package app.api

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Helper to parse amount given as string.
 */
class PriceAmount(amount: String?) {
    /**
     * A null amount counts as "0". A non-numeric string throws NumberFormatException.
     */
    init {
        // Price amount in cents
        val scale = BigDecimal(amount ?: "0").setScale(2, RoundingMode.HALF_UP)
        // "12.345" rounds half up to 12.35, giving 1235.
        scale.multiply(BigDecimal(100)).toInt()
    }
}

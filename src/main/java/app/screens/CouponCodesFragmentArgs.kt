/*
 * Holds the arguments of the coupon codes screen and converts them to and from a Bundle. All
 * fields are optional: fromBundle reads a key only when it is present, using null for a missing
 * string and false for a missing flag. toBundle writes all six keys, so a bundle it produces
 * passes back through fromBundle with the same values.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs
import text.LogLevelHandler

data class CouponCodesFragmentArgs(
    val orderId: String? = null,
    val offerId: String? = null,
    val defaultOfferTitle: String? = null,
    val headerImageUrl: String? = null,
    val used: Boolean = false,
    val all: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponCodesFragmentArgs {
            // Only orderId is checked through LogLevelHandler.hasBundleKey, which is given the
            // argument name, the class and the key. The other keys use containsKey directly.
            val orderId = if (LogLevelHandler.hasBundleKey("bundle", bundle, CouponCodesFragmentArgs::class.java, "orderId")) {
                bundle.getString("orderId")
            } else {
                null
            }

            val offerId = if (bundle.containsKey("offerId")) {
                bundle.getString("offerId")
            } else {
                null
            }

            val defaultOfferTitle = if (bundle.containsKey("defaultOfferTitle")) {
                bundle.getString("defaultOfferTitle")
            } else {
                null
            }

            val headerImageUrl = if (bundle.containsKey("headerImageUrl")) {
                bundle.getString("headerImageUrl")
            } else {
                null
            }

            // A flag keeps its false default unless its key is present, in which case the stored
            // value replaces it.
            var used = false
            if (bundle.containsKey("used")) {
                used = bundle.getBoolean("used")
            }

            var all = false
            if (bundle.containsKey("all")) {
                all = bundle.getBoolean("all")
            }

            return CouponCodesFragmentArgs(orderId, offerId, defaultOfferTitle, headerImageUrl, used, all)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        result.putString("offerId", this.offerId)
        result.putString("defaultOfferTitle", this.defaultOfferTitle)
        result.putString("headerImageUrl", this.headerImageUrl)
        result.putBoolean("used", this.used)
        result.putBoolean("all", this.all)
        return result
    }
}

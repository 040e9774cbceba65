/*
 * Describes the navigation from the account coupon codes screen to the coupon codes screen,
 * carrying an optional order, offer, title and header image plus two flags.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

data class ActionAccountCouponCodesFragmentToCouponCodesFragment(
    val orderId: String? = null,
    val offerId: String? = null,
    val defaultOfferTitle: String? = null,
    val headerImageUrl: String? = null,
    val used: Boolean = false,
    val all: Boolean = false
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_accountCouponCodesFragment_to_couponCodesFragment

    /**
     * Builds a new Bundle on every read, and null strings are still put under their keys.
     */
    override val arguments: Bundle
        get() {
            val b = Bundle()
            b.putString("orderId", orderId)
            b.putString("offerId", offerId)
            b.putString("defaultOfferTitle", defaultOfferTitle)
            b.putString("headerImageUrl", headerImageUrl)
            b.putBoolean("used", used)
            b.putBoolean("all", all)
            return b
        }
}

/*
 * Navigation action to the pick-post screen, going by its action id, that carries two booleans and
 * eight nullable strings.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

data class CheckoutAddressesToPickPostAction(
    val pickpost: Boolean,
    val mypost24: Boolean,
    val orderId: String? = null,
    val cartId: String?,
    val userPickPostNumber: String?,
    val firstname: String?,
    val lastname: String?,
    val phoneNumber: String?,
    val websiteIdentifier: String?,
    val cartExpireAt: String?
) :
    NavDirections {
    override val actionId: Int get() = R.id.action_checkoutAddressesFragment_to_pickPostFragment

    /**
     * A new Bundle is built on each read. Every key is written, so a null field is stored under
     * its key as a null string rather than left out. The keys must match the names the destination
     * reads.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putBoolean("pickpost", this.pickpost)
        result.putBoolean("mypost24", this.mypost24)
        result.putString("orderId", this.orderId)
        result.putString("cartId", this.cartId)
        result.putString("userPickPostNumber", this.userPickPostNumber)
        result.putString("firstname", this.firstname)
        result.putString("lastname", this.lastname)
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("websiteIdentifier", this.websiteIdentifier)
        result.putString("cartExpireAt", this.cartExpireAt)
        return result
    }
}

/*
 * Describes the navigation action from checkout to the discounts screen. arguments builds a new
 * Bundle on each read, holding the five properties under keys matching their names, and actionId
 * names the graph action that NavController follows.
 */
package checkout

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

data class ActionCheckoutFragmentToCheckoutDiscountsFragment(
    val website: String,
    val cartId: String,
    val cartEndAt: String?,
    val showPromo: Boolean,
    val showVoucher: Boolean
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("cartEndAt", this.cartEndAt)
            result.putBoolean("showPromo", this.showPromo)
            result.putBoolean("showVoucher", this.showVoucher)
            result.putString("website", this.website)
            result.putString("cartId", this.cartId)
            return result
        }

    override val actionId: Int
        get() = R.id.action_checkoutFragment_to_checkoutDiscountsFragment
}

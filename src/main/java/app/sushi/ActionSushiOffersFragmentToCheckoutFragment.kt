/*
 * Holds the arguments for the navigation action from the sushi offers screen to the checkout
 * screen and writes them into a new Bundle each time arguments is read.
 */
package app.sushi

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

/**
 * Every parameter has a default, so callers pass only what the checkout needs; unset strings stay
 * null and unset flags stay false.
 */
data class ActionSushiOffersFragmentToCheckoutFragment(
    val offerId: String? = null,
    val cartId: String? = null,
    val offerVariationId: String? = null,
    val websiteIdentifier: String? = null,
    val otherLocale: Boolean = false,
    val fromEdit: Boolean = false,
    val sushiId: String? = null,
    val sushiNeedSelection: Boolean = false,
    val isManualCart: Boolean = false
) : NavDirections {
  override val actionId: Int = R.id.action_sushiOffersFragment_to_checkoutFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      // Every key is written even when its value is the default, so the receiving side finds each
      // key present with either null or false.
      val result = Bundle()
      result.putString("offerId", this.offerId)
      result.putString("cartId", this.cartId)
      result.putString("offerVariationId", this.offerVariationId)
      result.putString("websiteIdentifier", this.websiteIdentifier)
      result.putBoolean("otherLocale", this.otherLocale)
      result.putBoolean("fromEdit", this.fromEdit)
      result.putString("sushiId", this.sushiId)
      result.putBoolean("sushiNeedSelection", this.sushiNeedSelection)
      result.putBoolean("isManualCart", this.isManualCart)
      return result
    }
}

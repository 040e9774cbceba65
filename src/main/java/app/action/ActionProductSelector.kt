/*
 * Navigation directions to the product selector destination, passing three optional strings and
 * two flags as Bundle arguments built anew on each read.
 */
package app.action

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

data class ActionProductSelector(
  val brand: String? = null,
  val product: String? = null,
  val offerId: String? = null,
  val sellReservedStock: Boolean = false,
  val isDarkMode: Boolean = false
) : NavDirections {
  override val actionId
    @IdRes get() = R.id.action_productSelector

  override val arguments
    get() = Bundle().apply {
      // Null strings are still put, so the key is present with a null value rather than absent.
      putString("brand", brand)
      putString("product", product)
      putString("offerId", offerId)
      putBoolean("sellReservedStock", sellReservedStock)
      putBoolean("isDarkMode", isDarkMode)
    }
}

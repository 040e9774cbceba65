/*
 * Navigation directions for the orders destination; arguments build a fresh Bundle on each read,
 * holding only the fromCancel flag, false unless set.
 */
package app.action

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

data class ActionOrders(
  val fromCancel: Boolean = false
) : NavDirections {
  override val actionId
    @IdRes get() = R.id.actionOrders

  override val arguments
    get() = Bundle().apply {
      putBoolean("fromCancel", fromCancel)
    }
}

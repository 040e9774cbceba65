/*
 * Navigation directions to account recovery, forwarding an optional deletion timestamp string and
 * deletion token as string arguments; both default to null.
 */
package app.action

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

data class ActionRecoverAccount(
  val requestDeletionAt: String? = null,
  val requestDeletionToken: String? = null
) : NavDirections {
  override val actionId
    @IdRes get() = R.id.actionRecoverAccount

  override val arguments
    get() = Bundle().apply {
      putString("requestDeletionAt", requestDeletionAt)
      putString("requestDeletionToken", requestDeletionToken)
    }
}

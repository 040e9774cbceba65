/*
 * Wraps a vendor-list reset error in a UsercentricsException whose message carries the error's
 * reason and whose cause is the error itself, then forwards it to onError.
 */
package consent

import com.usercentrics.sdk.errors.UsercentricsException
import errors.GvlResetError

class ResetGvlErrorMapper(
  private val onError: (UsercentricsException) -> Unit
) : (GvlResetError) -> Unit {
  override fun invoke(error: GvlResetError) {
    onError(
      UsercentricsException(
        "Usercentrics: Unable to reset Global Vendor List: ${error.reason}",
        error
      )
    )
  }
}

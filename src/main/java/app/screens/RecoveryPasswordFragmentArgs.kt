/*
 * Builds the recovery password screen's arguments from a navigation bundle, where the email is
 * optional.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class RecoveryPasswordFragmentArgs(
  val email: String? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RecoveryPasswordFragmentArgs {
      bundle.setClassLoader(RecoveryPasswordFragmentArgs::class.java.classLoader)
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
      } else {
        __email = null
      }
      return RecoveryPasswordFragmentArgs(__email)
    }
  }
}

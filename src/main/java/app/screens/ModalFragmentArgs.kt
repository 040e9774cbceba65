/*
 * Navigation arguments for the modal screen. fromBundle reads htmlContent only when
 * LogLevelHandler.hasBundleKey returns true for that key; otherwise htmlContent stays null.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs
import text.LogLevelHandler

data class ModalFragmentArgs(val htmlContent: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModalFragmentArgs {
            return ModalFragmentArgs(if (LogLevelHandler.hasBundleKey("bundle", bundle, ModalFragmentArgs::class.java, "htmlContent")) bundle.getString("htmlContent") else null)
        }
    }
}

/*
 * Navigation arguments for account recovery, holding an optional deletion timestamp and token.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class RecoverAccountArgs(
    val requestDeletionAt: String? = null,
    val requestDeletionToken: String? = null,
) : NavArgs {
    override fun toString(): String {
        return "RecoverAccountFragmentArgs(requestDeletionAt=$requestDeletionAt, requestDeletionToken=$requestDeletionToken)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecoverAccountArgs {
            var requestDeletionAt: String? = null
            var requestDeletionToken: String? = null
            // The class loader is set before reading so the bundle can unparcel with this class's
            // loader.
            bundle.setClassLoader(RecoverAccountArgs::class.java.classLoader)
            // The key check keeps null when the entry is missing rather than relying on
            // getString's default.
            if (bundle.containsKey("requestDeletionAt")) {
                requestDeletionAt = bundle.getString("requestDeletionAt")
            }
            if (bundle.containsKey("requestDeletionToken")) {
                requestDeletionToken = bundle.getString("requestDeletionToken")
            }
            return RecoverAccountArgs(requestDeletionAt, requestDeletionToken)
        }
    }
}

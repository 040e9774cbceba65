/*
 * Reads the arguments of the guest registration screen from a Bundle. All three keys are required,
 * but their values may be null. The keys are checked in the order token, reference, target, and
 * the first missing one throws IllegalArgumentException naming it.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs
import text.LogLevelHandler

data class GuestRegisterFragmentArgs(val token: String?, val reference: String?,
                                     val target: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuestRegisterFragmentArgs {
            // The presence of token is tested through LogLevelHandler.hasBundleKey. The reference
            // and target keys use containsKey directly.
            val token: String?
            if (LogLevelHandler.hasBundleKey("bundle", bundle,
                            GuestRegisterFragmentArgs::class.java, "token"
                    )
            ) {
                token = bundle.getString("token")
                val hasReference = bundle.containsKey("reference")
                val reference: String?
                if (!hasReference) {
                    throw IllegalArgumentException("Required argument \"reference\" is missing and does not have an android:defaultValue")
                } else {
                    reference = bundle.getString("reference")
                    // For example, a bundle holding token and reference but no target key throws
                    // with the target message, even if the token value is null.
                    if (!bundle.containsKey("target")) {
                        throw IllegalArgumentException("Required argument \"target\" is missing and does not have an android:defaultValue")
                    } else {
                        val target = bundle.getString("target")
                        return GuestRegisterFragmentArgs(token, reference, target)
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

/*
 * Rebuilds the login screen's arguments from a navigation Bundle in which every key is optional.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The login screen's navigation arguments, under the keys ActionLogin puts in its bundle.
 */
data class LoginFragmentArgs(
    val originWebsiteIdentifier: String? = null,
    val cartExpireAt: String? = null,
    val emailPrefill: String? = null,
    val backWhenLogged: Boolean = false,
    val showCreateAccount: Boolean = true,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
            // Absent strings read as null. Absent flags fall back to false for backWhenLogged and
            // true for showCreateAccount, matching the constructor defaults, so an empty bundle
            // gives the same result as LoginFragmentArgs().
            return LoginFragmentArgs(
                bundle.getString("originWebsiteIdentifier"),
                bundle.getString("cartExpireAt"),
                bundle.getString("emailPrefill"),
                bundle.getBoolean("backWhenLogged", false),
                bundle.getBoolean("showCreateAccount", true),
            )
        }
    }
}

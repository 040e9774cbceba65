/*
 * Turns a Bundle into the register screen's three optional string arguments. An absent key gives
 * null, so an empty bundle is valid and yields all nulls.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterFragmentArgs(
    val identifier: String? = null,
    val originWebsiteIdentifier: String? = null,
    val cartExpireAt: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterFragmentArgs {
            // Set before any read, as in the other argument readers.
            bundle.classLoader = RegisterFragmentArgs::class.java.classLoader
            val __identifier : String?
            if (bundle.containsKey("identifier")) {
                // A key that is present but mapped to null also gives null, so absence and an
                // explicit null cannot be told apart afterwards.
                __identifier = bundle.getString("identifier")
            } else {
                __identifier = null
            }
            val __originWebsiteIdentifier : String?
            if (bundle.containsKey("originWebsiteIdentifier")) {
                __originWebsiteIdentifier = bundle.getString("originWebsiteIdentifier")
            } else {
                __originWebsiteIdentifier = null
            }
            val __cartExpireAt : String?
            if (bundle.containsKey("cartExpireAt")) {
                __cartExpireAt = bundle.getString("cartExpireAt")
            } else {
                __cartExpireAt = null
            }
            return RegisterFragmentArgs(__identifier, __originWebsiteIdentifier, __cartExpireAt)
        }
    }
}

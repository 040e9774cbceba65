/*
 * Holds the guest login screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * checks each key with containsKey. A missing string key gives null and a missing isGuestAllowed
 * gives true, which match the constructor defaults.
 */
package checkout.guestlogin

import android.os.Bundle
import androidx.navigation.NavArgs

data class GuestLoginFragmentArgs(
    val guestNotAllowedMessage: String? = null,
    val websiteIdentifier: String? = null,
    val cartId: String? = null,
    val cartExpiredAt: String? = null,
    val isGuestAllowed: Boolean = true,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuestLoginFragmentArgs {
            // The class loader is set before any read so the Bundle unmarshals with this class's
            // loader.
            bundle.classLoader = GuestLoginFragmentArgs::class.java.classLoader
            val guestNotAllowedMessage =
                if (bundle.containsKey("guestNotAllowedMessage")) {
                    // A key that is present but holds null also yields null.
                    bundle.getString("guestNotAllowedMessage")
                } else {
                    null
                }
            val websiteIdentifier =
                if (bundle.containsKey("websiteIdentifier")) {
                    bundle.getString("websiteIdentifier")
                } else {
                    null
                }
            val cartId =
                if (bundle.containsKey("cartId")) {
                    bundle.getString("cartId")
                } else {
                    null
                }
            val cartExpiredAt =
                if (bundle.containsKey("cartExpiredAt")) {
                    bundle.getString("cartExpiredAt")
                } else {
                    null
                }
            val isGuestAllowed =
                if (bundle.containsKey("isGuestAllowed")) {
                    // getBoolean returns false when the key holds a non-boolean value, so only an
                    // absent key falls back to true.
                    bundle.getBoolean("isGuestAllowed")
                } else {
                    true
                }
            // The arguments are positional and must follow the constructor's parameter order.
            return GuestLoginFragmentArgs(
                guestNotAllowedMessage,
                websiteIdentifier,
                cartId,
                cartExpiredAt,
                isGuestAllowed,
            )
        }
    }
}

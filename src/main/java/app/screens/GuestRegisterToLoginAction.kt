/*
 * Describes the navigation from the guest register screen to the login screen, carrying three
 * optional strings and two flags. Each read of arguments rebuilds the Bundle from the current
 * values. equals, hashCode and toString walk the fields with the two flags first, which differs
 * from the constructor order. With the defaults every string is null, backWhenLogged is false and
 * showCreateAccount is true.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

class GuestRegisterToLoginAction(
    val originWebsiteIdentifier: String? = null,
    val cartExpireAt: String? = null,
    val emailPrefill: String? = null,
    val backWhenLogged: Boolean = false,
    val showCreateAccount: Boolean = true
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_guestRegisterFragment_to_loginFragment
    /**
     * The keys must match the login destination's argument names, and null strings are stored as
     * null entries rather than left out.
     */
    override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("backWhenLogged", backWhenLogged)
            result.putBoolean("showCreateAccount", showCreateAccount)
        result.putString("originWebsiteIdentifier", originWebsiteIdentifier)
        result.putString("cartExpireAt", cartExpireAt)
        result.putString("emailPrefill", emailPrefill)
            return result
        }

    /**
     * The same instance returns true at once; otherwise every field must match by ==, which counts
     * two null strings as equal.
     */
    override fun equals(other: Any?): Boolean {
        if ((this === other).not()) {
            if (other !is GuestRegisterToLoginAction) {
                return false
            }
            if ((backWhenLogged == other.backWhenLogged).not()) {
                return false
            }
            if ((showCreateAccount == other.showCreateAccount).not()) {
                return false
            }
            if ((originWebsiteIdentifier == other.originWebsiteIdentifier).not()) {
                return false
            }
            if ((cartExpireAt == other.cartExpireAt).not()) {
                return false
            }
            if ((emailPrefill == other.emailPrefill).not()) {
                return false
            }
            return true
        }
        return true
    }

    /**
     * Null strings hash to 0 through Kotlin's nullable hashCode. With the defaults only
     * showCreateAccount is 1, giving (0*31+1)*31+0 = 31, then 31*31 = 961, then 961*31 = 29791.
     */
    override fun hashCode(): Int {
        val backWhenLoggedHash = if (backWhenLogged) 1 else 0
        val showCreateAccountHash = if (showCreateAccount) 1 else 0
        val originHash = originWebsiteIdentifier.hashCode()
        val cartExpireAtHash = cartExpireAt.hashCode()
        val emailPrefillHash = emailPrefill.hashCode()
        var result = (backWhenLoggedHash * 31 + showCreateAccountHash) * 31 + originHash
        result = result * 31 + cartExpireAtHash
        return result * 31 + emailPrefillHash
    }

    /**
     * Output starts with ActionGuestRegisterFragmentToLoginFragment instead of the class name, and
     * null strings appear as the text null.
     */
    override fun toString(): String {
        val arguments = "("
        val endOfArguments = ")"
        val builder = StringBuilder()
        builder.append("ActionGuestRegisterFragmentToLoginFragment")
        builder.append(arguments)
        builder.append("backWhenLogged=")
        builder.append(backWhenLogged)
        builder.append(", ")
        builder.append("showCreateAccount=")
        builder.append(showCreateAccount)
        builder.append(", ")
        builder.append("originWebsiteIdentifier=")
        builder.append(originWebsiteIdentifier)
        builder.append(", ")
        builder.append("cartExpireAt=")
        builder.append(cartExpireAt)
        builder.append(", ")
        builder.append("emailPrefill=")
        builder.append(emailPrefill)
        builder.append(endOfArguments)
        return builder.toString()
    }
}

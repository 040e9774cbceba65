/*
 * Navigation action to login. It overrides hashCode and toString so the two flags come before the
 * three strings, while equals stays the generated, field-by-field one, which uses the same five
 * fields.
 */
package app.action

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import androidx.navigation.NavDirections

data class ActionLogin(
    val originWebsiteIdentifier: String? = null,
    val cartExpireAt: String? = null,
    val emailPrefill: String? = null,
    val backWhenLogged: Boolean = false,
    val showCreateAccount: Boolean = true
) : NavDirections {

    val resourceId: Int = R.id.action_login

    override val actionId: Int get() = resourceId

    override val arguments: Bundle get() = Bundle().apply {
        putBoolean("backWhenLogged", backWhenLogged)
        // Only this flag defaults to true, so a plain ActionLogin() asks for account creation to
        // be shown.
        putBoolean("showCreateAccount", showCreateAccount)
        putString("originWebsiteIdentifier", originWebsiteIdentifier)
        putString("cartExpireAt", cartExpireAt)
        putString("emailPrefill", emailPrefill)
    }

    // hashCode and toString list the flags first, unlike the constructor order
    override fun hashCode(): Int {
        // The hash folds fields with the multiplier 31, and a null string counts as 0. For
        // example, ActionLogin(backWhenLogged = true) with the other defaults gives 1, then 32,
        // 992, 30752 and 953312.
        var result = if (backWhenLogged) 1 else 0
        result = result * 31 + (if (showCreateAccount) 1 else 0)
        result = result * 31 + (originWebsiteIdentifier?.hashCode() ?: 0)
        result = result * 31 + (cartExpireAt?.hashCode() ?: 0)
        result = result * 31 + (emailPrefill?.hashCode() ?: 0)
        return result
    }

    /**
     * Uses the same field order as hashCode; null strings print as null.
     */
    override fun toString(): String =
        "ActionLogin(backWhenLogged=$backWhenLogged, showCreateAccount=$showCreateAccount, " +
            "originWebsiteIdentifier=$originWebsiteIdentifier, cartExpireAt=$cartExpireAt, " +
            "emailPrefill=$emailPrefill)"
}

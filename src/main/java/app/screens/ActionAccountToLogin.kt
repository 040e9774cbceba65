/*
 * Navigation action from the account fragment to the login fragment, carrying five arguments that
 * are packed into a Bundle when read.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

data class ActionAccountFragmentToLoginFragment(
    val backWhenLogged: Boolean = false,
    val showCreateAccount: Boolean = true,
    val originWebsiteIdentifier: String? = null,
    val cartExpireAt: String? = null,
    val emailPrefill: String? = null
) : NavDirections {
    override val actionId: Int get() = R.id.action_accountFragment_to_loginFragment

    /**
     * A fresh Bundle is built on every read, keyed by the property names; unset strings are stored
     * as null, so a default instance gives backWhenLogged false and showCreateAccount true.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putBoolean("backWhenLogged", this@ActionAccountFragmentToLoginFragment.backWhenLogged)
        putBoolean("showCreateAccount", this@ActionAccountFragmentToLoginFragment.showCreateAccount)
        putString("originWebsiteIdentifier", this@ActionAccountFragmentToLoginFragment.originWebsiteIdentifier)
        putString("cartExpireAt", this@ActionAccountFragmentToLoginFragment.cartExpireAt)
        putString("emailPrefill", this@ActionAccountFragmentToLoginFragment.emailPrefill)
    }
}

/*
 * On each invoke, passes the fragment to z3_2.n, calls o() on the result, and returns that value
 * as Any.
 */
package app.screens

import com.altetor.qoqa.views.fragments.AccountProfileFragment

internal class AccountProfileViewModelProvider(private val fragment: AccountProfileFragment) : Function0<Any> {
    override fun invoke(): Any = androidx.compose.ui.platform.z3_2.n(fragment).o()
}

/*
 * Shows the login dialog, with a null argument, on the fragment's hosting MainActivity when
 * invoked, and does nothing if the fragment has no activity.
 */
package app.screens

import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.AccountFragment

internal class AccountActivityNavigator(
    private val fragment: AccountFragment
) :
    () -> Unit {
    override fun invoke() {
        (this@AccountActivityNavigator.fragment.activity as MainActivity?)?.let { activity -> activity.showLoginDialog(null) }
    }
}

/*
 * No-argument callback that shows MainActivity's login dialog with ACCESS_MENU_NEEDS_CONNEXION; a
 * null activity does nothing, while an activity of another type makes the cast throw
 * ClassCastException.
 */
package app.screens

import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.AccountFragment
import app.ui3.ConnexionRequirement

class AccountMenuConnexionAction(
        @JvmField val fragment: AccountFragment,
) : () -> Unit {

    override fun invoke() {
        (fragment.activity as MainActivity?)?.showLoginDialog(ConnexionRequirement.ACCESS_MENU_NEEDS_CONNEXION)
    }
}

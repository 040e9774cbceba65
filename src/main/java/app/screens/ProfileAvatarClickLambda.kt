/*
 * Handles a tap on the profile avatar: with no user it asks MainActivity to show the login dialog
 * for adding an avatar, and otherwise it runs onAvatarClick.
 */
package app.screens

import ch.altetor.api.json_api.User
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.AccountProfileFragment
import app.ui3.ConnexionRequirement

class ProfileAvatarClickLambda(
    private val user: User?,
    private val fragment: AccountProfileFragment,
    private val onAvatarClick: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        if (user == null) {
            // With no activity the tap does nothing; a host that is not a MainActivity makes this
            // cast throw ClassCastException.
            val activity = fragment.activity as MainActivity?
            activity?.showLoginDialog(ConnexionRequirement.ADD_AVATAR_NEEDS_CONNEXION)
        } else {
            onAvatarClick()
        }
    }
}

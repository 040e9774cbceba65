/*
 * Click handler for adding an avatar: a signed-out user is shown the login dialog, and a signed-in
 * user gets the system photo picker limited to images.
 */
package app.screens

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import ch.altetor.api.json_api.User
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.AccountFragment
import androidx.compose.runtime.State
import app.ui3.ConnexionRequirement

/**
 * userState is read on each click, so the check follows the user current at that moment, not at
 * construction.
 */
class AvatarPickAction(val fragment: AccountFragment,
                                   val pickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
                                   val userState: State<User?>
) : Function0<Unit> {
    override fun invoke() {
        val user = userState.value
        if (user == null) {
            // A detached fragment yields a null activity here, and the safe call then shows no
            // dialog.
            val activity = fragment.getActivity() as MainActivity?
            activity?.showLoginDialog(ConnexionRequirement.ADD_AVATAR_NEEDS_CONNEXION)
        } else {
            val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            pickerLauncher.launch(request)
        }
    }
}

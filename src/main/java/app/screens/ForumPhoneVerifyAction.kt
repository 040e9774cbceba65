package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.ForumNeedPhoneAuthenticationFragment

class ForumPhoneVerifyAction(
    val fragment: ForumNeedPhoneAuthenticationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
        val _forumRoomCode = fragment.getViewModel().forumRoomCode
        // When e() is null, j receives null instead of a reset value.
        _forumRoomCode.j(_forumRoomCode.e()?.reset())
    }
}

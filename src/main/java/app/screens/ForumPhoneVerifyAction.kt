/*
 * Calls z3_2.n(fragment).o(), then passes the reset forumRoomCode value back through j.
 */
package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.ForumNeedPhoneAuthenticationFragment

class ForumPhoneVerifyAction(
    val fragment: ForumNeedPhoneAuthenticationFragment
) : () -> Unit {
    override fun invoke() {
        z3_2.n(fragment).o()
        val _forumRoomCode = fragment.getViewModel().forumRoomCode
        // reset() runs only when e() returns non-null; otherwise j receives null.
        _forumRoomCode.j(_forumRoomCode.e()?.reset())
    }
}

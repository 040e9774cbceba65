/*
 * Reacts to user changes on the comments screen. While the fragment is at least started, it shows
 * either the comment input or the login prompt. It reloads the view model when the login state
 * flips, and it keeps the previous state in a shared Ref between calls.
 */
package app.screens

import android.view.View
import androidx.lifecycle.Lifecycle
import ch.altetor.api.json_api.User
import com.altetor.qoqa.views.fragments.CommentsFragment
import kotlin.jvm.internal.Ref

class CommentsUserAction(val fragment: CommentsFragment, val wasLoggedIn: Ref.ObjectRef<Boolean?>) : Function1<User?, Unit> {
    override fun invoke(it: User?) {
        val logined = it != null;
        // The views are left untouched before STARTED, and visibility follows the user model
        // rather than the passed user.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (fragment.userModel.isLoggedIn() && fragment.userModel.user != null) {
                xy.a_2.a.b("Show input")
                fragment.binding.input.visibility = View.VISIBLE
                fragment.binding.loginPrompt.visibility = View.GONE
            } else {
                xy.a_2.a.b("Not logged")
                fragment.binding.input.visibility = View.GONE
                fragment.binding.loginPrompt.visibility = View.VISIBLE
            }
        }
        // This is null on the first call, so the first user never reloads; false followed by true
        // reloads, while true followed by true does not.
        val a = wasLoggedIn.element;
        // Reload only when the login state changed since the previous user
        if(a == null || a == logined){

        } else {
            fragment.getViewModel().reload()
        }
        wasLoggedIn.element = logined;
    }
}

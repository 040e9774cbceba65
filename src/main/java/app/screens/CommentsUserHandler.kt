/*
 * Forwards a chosen user to the comments adapter by dispatching a UserCopyAction built from it.
 */
package app.screens

import ch.altetor.api.json_api.User
import com.altetor.qoqa.views.fragments.CommentsFragment
import app.listeners.UserCopyAction

class CommentsUserHandler(val fragment: CommentsFragment) : (User) -> Unit {
    override fun invoke(user: User) {
        fragment.commentsAdapter.dispatch(UserCopyAction(user))
    }

}

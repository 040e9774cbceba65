/*
 * State reducer returning a copy of CommentsDataSource whose currentUser is replaced by the given
 * user.
 */
package app.listeners

import ch.altetor.api.json_api.User

class UserCopyAction(
    private val user: User
): (CommentsDataSource) -> CommentsDataSource {
    override fun invoke(it: CommentsDataSource): CommentsDataSource {
        return it.copy(currentUser = user)
    }
}

/*
 * Opens ActionCommentsFragment for the post through the holder's navController, and does nothing
 * when the post is null.
 */
package app.listeners

import app.action.ActionCommentsFragment
import app.payment.RequestMapper
import ch.altetor.api.json.Post

internal class PostSubmitAction(private val post: Post?, private val holder: PostHeaderAdapter.HeaderViewHolder) : () -> Unit {

    override operator fun invoke() {

        post?.let {

            val fragment = ActionCommentsFragment(null, false, it, null, null, null)

            RequestMapper.navigate(holder.navController, fragment)
        }
    }
}

/*
 * Filters blocked users out of a comments state. It drops top-level comments whose author is
 * blocked, then rebuilds the reply list of each remaining comment without blocked authors. The
 * blocked list comes from the view model's auth repository, cast to AppPreferences.
 */
package app.viewmodel2

import checkout2.CommentsViewModel
import androidx.activity.ResourceCopy
import androidx.arch.core.util.Function
import app.models.AppPreferences
import ch.altetor.api.json_api.Comment
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.ResourceIdentifier

class CommentFilterMapper(
    private val viewModel: CommentsViewModel
) : Function<CommentsViewModel.CommentsState, CommentsViewModel.CommentsState> {

    override fun apply(state: CommentsViewModel.CommentsState): CommentsViewModel.CommentsState {
        val blockedUsers = (viewModel.authRepository as AppPreferences).blockedUsers


        // With nothing blocked, the same state object is returned and no copies are made.
        if (blockedUsers.isEmpty()) return state

        val filteredComments = state.comments.filter { comment ->
            blockedUsers.firstOrNull { it.userId == comment.userId } == null
        }

        // Example: with u1 blocked, comments by u1 and u2 (u2 having replies by u1 and u3) give
        // one comment by u2 that keeps only u3's reply.
        val filteredReplies = filteredComments.map { comment ->
            if (comment.repliesCount != 0) {
                val filteredReplies = comment.replies.filter { reply ->
                    blockedUsers.firstOrNull { it.userId == reply.userId } == null
                }
                val toTypedArray: Array<ResourceIdentifier> = filteredReplies.toTypedArray<ResourceIdentifier>()
                val copy = comment.copy(_replies = HasMany(*toTypedArray))
                ResourceCopy.afterCopy(copy, comment)


                copy
            } else {
                comment
            }
        }

        return state.copy(comments = filteredReplies)
    }
}

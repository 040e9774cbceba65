/*
 * Reducer that returns a copied state where only comments is rebuilt. Other fields carry over
 * through copy, and the input list is mapped, not mutated. Only top-level comments and their
 * direct replies are examined.
 */
package app.viewmodel2

import checkout2.CommentsViewModel
import androidx.activity.ResourceCopy
import ch.altetor.api.json_api.Comment
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.ResourceIdentifier

/**
 * Replaces the comment with [commentId] by [updatedComment] when found, and updates
 * the parent [parentId] replies if [commentId] was a response.
 */
internal class ReplaceCommentFunction(
    private val commentId: String?,
    private val updatedComment: Comment,
    private val parentId: String?,

) : Function1<CommentsViewModel.CommentsState, CommentsViewModel.CommentsState> {

    override fun invoke(state: CommentsViewModel.CommentsState) =
        state.copy(
            comments = state.comments.map {
                when {
                    // This check runs first, so a comment whose id equals commentId is replaced
                    // outright, even if it also equals parentId.
                    it.id == commentId -> updatedComment
                    // The parent gets a new HasMany that keeps reply order and swaps only matching
                    // replies; ResourceCopy.afterCopy then receives the copy and the original.
                    it.id == parentId -> it.copy(
                        _replies = HasMany(
                            *it.replies.map { reply ->
                                if (CommentIdMatcher2(commentId.orEmpty())(reply)) updatedComment else reply
                            }.toTypedArray<ResourceIdentifier>()
                        )
                    ).also { copy -> ResourceCopy.afterCopy(copy, it) }

                    else -> it
                }
            }
        )
}

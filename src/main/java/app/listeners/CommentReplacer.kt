/*
 * Swaps an updated comment into a CommentsDataSource and returns a new data source, or null when
 * the comment is not among the displayed rows. A top-level comment is replaced by id; otherwise
 * the reply with that id is replaced inside its parent's reply list.
 */
package app.listeners

import ch.altetor.api.json_api.Comment
import moe.banana.jsonapi2.HasMany

class CommentReplacer(val comment: Comment) : (CommentsDataSource) -> CommentsDataSource? {
    override fun invoke(dataSource: CommentsDataSource): CommentsDataSource? {
        // Matching by id (false) against flatItems: null means no displayed row has this id, so
        // the caller gets null instead of a new data source.
        if (dataSource.indexOfComment(comment, false) == null) {
            return null
        }
        val comments = dataSource.comments.toMutableList()
        val old = comments.indexOfFirst {
            it.id == comment.id
        }
        if (old < 0) {
            // Not a top-level comment, so look for the first parent whose replies contain this id
            // and rebuild its reply list with the updated comment.
            val parentCommentIndex = comments.indexOfFirst {
                it.replies.any { reply ->
                    reply.id == comment.id
                }
            }
            if (parentCommentIndex >= 0) {
                comments[parentCommentIndex].let {
                    comments[parentCommentIndex] = it.copy(
                        _replies = HasMany(
                            *it.replies.map { reply ->
                                if (reply.id == comment.id) comment else reply
                            }.toTypedArray()
                        )
                    ).also { copied -> androidx.activity.ResourceCopy.afterCopy(copied, it) }
                }
            }
        } else {
            comments[old] = comment
        }
        return dataSource.copy(
            comments = comments
        )
    }
}

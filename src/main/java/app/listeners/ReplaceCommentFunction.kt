/*
 * Returns a copy of the data source with this comment as focusedComment.
 */
package app.listeners

import ch.altetor.api.json_api.Comment

internal class ReplaceCommentFunction(private val comment: Comment): (CommentsDataSource) -> CommentsDataSource {

    override operator fun invoke(it: CommentsDataSource) = it.copy(focusedComment = comment)
}

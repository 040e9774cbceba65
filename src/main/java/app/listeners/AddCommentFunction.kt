/*
 * Adds one comment to a CommentsDataSource copy; a null result means the list already contains the
 * comment, so nothing changes.
 */
package app.listeners

import ch.altetor.api.json_api.Comment

internal class AddCommentFunction(

    private val comment: Comment,
    private val adapter: CommentAdapter,
) : (CommentsDataSource) -> CommentsDataSource?
{
    override operator fun invoke(it: CommentsDataSource): CommentsDataSource? {

        val comments = it.comments

        return when(comments.contains(comment)) {

            true -> null
            else -> it.copy(comments = with(comments.toMutableList()) {

                // Placement follows the adapter's commentState, read when invoked rather than when
                // constructed.
                when(adapter.commentState.isReverseLayout) {

                    true -> add(0, comment)
                    else -> add(comment)
                }

                this
            })
        }
    }
}

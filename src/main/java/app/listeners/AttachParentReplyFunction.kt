/*
 * Returns a data source in which the comment whose id equals the reply's parentId is replaced by a
 * copy carrying the reply; all other comments are kept as they are.
 */
package app.listeners

import ch.altetor.api.json_api.Comment

internal class AttachParentReplyFunction(private val comment: Comment): (CommentsDataSource) -> CommentsDataSource {

    override operator fun invoke(it: CommentsDataSource): CommentsDataSource {

        return it.copy(comments = it.comments.map { comment1 ->

            if (comment1.id == comment.parentId) comment1.copy().also { copy ->

                androidx.activity.ResourceCopy.afterCopy(copy, comment1)

                copy.addReply(comment)
            } else comment1
        })
    }
}

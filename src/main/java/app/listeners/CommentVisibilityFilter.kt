/*
 * Decides whether a comment is shown for a data source. A null comment is logged and hidden. A
 * non-null comment passes if any clause matches.
 */
package app.listeners

import ch.altetor.api.json_api.Comment
import logging.Logger

class CommentVisibilityFilter(val dataSource: CommentsDataSource) : (Comment?) -> Boolean {
    override fun invoke(comment: Comment?): Boolean {
        if (comment == null) {
            Logger.e("Null comment?!")
            return false
        }
        // The spam clause passes an admin for every comment and everyone else for comments whose
        // isSpam is false or null.
        return comment.id == dataSource.focusedComment?.id ||
                (comment.parentId != null && comment.parentId == dataSource.focusedComment?.parentId) ||
                (dataSource.focusedComment?.parentId != null && dataSource.focusedComment?.parentId == comment.id) ||
                dataSource.showSpam || (dataSource.currentUser?.isAdmin == true || comment.isSpam != true) ||
                (comment.userId == dataSource.currentUser?.id)
    }
}

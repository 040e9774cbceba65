/*
 * Returns a copy of the data source holding these comments, or an empty list when they are null.
 */
package app.listeners

import ch.altetor.api.json_api.Comment

internal class SetCommentsFunction(private val comments: List<Comment>?): (CommentsDataSource) -> CommentsDataSource {

    override operator fun invoke(it: CommentsDataSource) = it.copy(comments = comments ?: emptyList())
}

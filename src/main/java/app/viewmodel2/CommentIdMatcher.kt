package app.viewmodel2

import ch.altetor.api.json_api.Comment

class CommentIdMatcher(
    private val commentId: String
) : Function1<Comment, Boolean> {
    override fun invoke(comment: Comment): Boolean {
        // Exact string equality, so this works as a predicate for find or filter over comments.
        return comment.id == commentId
    }
}

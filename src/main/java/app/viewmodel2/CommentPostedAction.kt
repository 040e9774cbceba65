/*
 * Callback for a posted Comment: ignores the comment itself, clears the loading flag and sets
 * commentSent to true.
 */
package app.viewmodel2

import ch.altetor.api.json_api.Comment

public class CommentPostedAction public constructor(
    private val viewModel: CommentsViewModel,
) : (Comment) -> Unit {
    override fun invoke(comment: Comment) {
            viewModel.loading.value = false
            viewModel.commentSent.value = true
    }
}

/*
 * State reducer that puts in the captured comments and clears error, keeping every other
 * CommentsState field through copy.
 */
package app.viewmodel2

import ch.altetor.api.json_api.Comment

class CommentsUpdateAction(
    private val comments: List<Comment>
) : Function1<CommentsViewModel.CommentsState, CommentsViewModel.CommentsState> {
    override fun invoke(it: CommentsViewModel.CommentsState) =
        it.copy(comments = comments, error = null)
}

/*
 * Callback that asks the comment input in the fragment's binding for focus.
 */
package app.screens

class CommentsFocusAction(
    val fragment: com.altetor.qoqa.views.fragments.CommentsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.binding.commentInput.requestFocus()
    }
}

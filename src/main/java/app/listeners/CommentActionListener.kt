package app.listeners

import ch.altetor.api.json_api.Comment

/**
 * Listener for the actions inside the comment list
 */
interface CommentActionListener {
    /**
     * Every callback accepts a null comment, so implementations must handle it.
     */
    fun onCommentStateChanged(comment: Comment?, newState: Boolean)
    fun onCommentClicked(comment: Comment?)
    fun onLoadMore()
    fun onCommentDeleted(comment: Comment?)

    /** Reply, edit and menu clicks of a row, and a click that needs a signed-in user. */
    fun onReply(comment: Comment, focusOnKeyboard: Boolean)
    fun onEdit(comment: Comment)
    fun onLoginRequired()
    fun onMenu(comment: Comment)
}

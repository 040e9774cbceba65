/*
 * State reducer returning a copy of CommentsDataSource whose showEmptyView is replaced by the
 * stored value.
 */
package app.listeners

class ToggleHighlightAction(
    private val value: Boolean
): (CommentsDataSource) -> CommentsDataSource {
    override fun invoke(it: CommentsDataSource): CommentsDataSource {
        return it.copy(showEmptyView = value)
    }
}

/*
 * State reducer returning a copy of CommentsDataSource with showLoading set to the stored value.
 */
package app.listeners

class ShowLoader(
    private val value: Boolean
): (CommentsDataSource) -> CommentsDataSource {
    override fun invoke(it: CommentsDataSource): CommentsDataSource {
        return it.copy(showLoading = value)
    }
}

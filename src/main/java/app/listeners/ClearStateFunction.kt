/*
 * Returns a copy of the data source with showLoading turned off.
 */
package app.listeners

internal object ClearStateFunction: (CommentsDataSource) -> CommentsDataSource {

    override operator fun invoke(it: CommentsDataSource) = it.copy(showLoading = false)
}

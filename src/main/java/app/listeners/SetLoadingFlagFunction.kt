/*
 * Returns a copy of the data source whose isReverseLayout equals enabled.
 */
package app.listeners

internal class SetLoadingFlagFunction(private val enabled: Boolean): (CommentsDataSource) -> CommentsDataSource {

    override operator fun invoke(it: CommentsDataSource) = it.copy(isReverseLayout = enabled)
}

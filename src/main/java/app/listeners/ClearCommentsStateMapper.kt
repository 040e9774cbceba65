/*
 * Returns a copy of the comments state with showLoading switched off.
 */
package app.listeners

object ClearCommentsStateMapper : ((FaqsDataSource) -> FaqsDataSource) {
    override fun invoke(
        it: FaqsDataSource
    ) = it.copy(showLoading = false)
}

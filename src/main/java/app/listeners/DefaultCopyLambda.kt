package app.listeners

/**
 * Stateless, so one shared instance serves every reset of the empty view.
 */
object DefaultCopyLambda : (CommentsDataSource) -> CommentsDataSource {
    /**
     * Copies the given [CommentsDataSource] with the [showEmptyView] option set to false.
     *
     * @param commentsDataSource The [CommentsDataSource] to be copied.
     * @return A copy of the given [commentsDataSource] with [showEmptyView] set to false.
     */
    override operator fun invoke(commentsDataSource: CommentsDataSource): CommentsDataSource =
        commentsDataSource.copy(showEmptyView = false)
}

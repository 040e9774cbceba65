package app.listeners

/**
 * [CopyWithFlagLambda] is a lambda class that implements the (FaqsDataSource) -> FaqsDataSource interface.
 * It is used to copy a FaqsDataSource object with a new showLoading flag.
 */
class CopyWithFlagLambda(private val showLoading: Boolean) : (FaqsDataSource) -> FaqsDataSource {
    /**
     * Returns a copy with only showLoading replaced and leaves the input as it is.
     */
    override fun invoke(faqsDataSource: FaqsDataSource): FaqsDataSource {
        return faqsDataSource.copy(showLoading = showLoading)
    }
}

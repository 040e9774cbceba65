/*
 * Fetches the post for the view model's categoryId and productId, with isCategory false, into
 * actionEvents. Exceptions go to xy.a_2.a.d, and the value stays unchanged.
 */
package app.viewmodel2

class SetupNotificationContinuation(
    val viewModel: CommentsViewModel,
) {
    suspend operator fun invoke() {
        val resultLiveData = viewModel.actionEvents
        try {
            resultLiveData.value =
                viewModel.configRepository.getPost(
                    categoryId = viewModel.categoryId,
                    isCategory = false,
                    productId = viewModel.productId,
                )
        } catch (e: Exception) {
            xy.a_2.a.d(e)
        }
    }
}

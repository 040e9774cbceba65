/*
 * Loads the post kinds into postKindsData; failures are only logged, and the old value stays.
 */
package app.viewmodel2

class FetchPostsKindsContinuation(
    val viewModel: BlogViewModel,
) {
    suspend operator fun invoke() {
        try {
            viewModel.postKindsData.value = viewModel.postsRepository.getPostKinds()
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}

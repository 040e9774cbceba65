/*
 * Reloads the post's status through retryIO(3) into statusState, then sets likingState false; with
 * no postId the block returns null and leaves both states untouched.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

import app.support2.retryIO

class FetchPostStatusCoroutine(private val viewModel: PostLikeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            retryIO(3) {
                val postId = viewModel.postId ?: return@retryIO null
                viewModel.statusState.value = viewModel.postRepository.getPostStatus(postId)
                viewModel.likingState.value = false
            }
        } catch (ex: Exception) {
            // A failure that escapes retryIO still ends the liking state.
            viewModel.likingState.value = false
        }
    }
}

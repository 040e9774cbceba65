/*
 * Loads the post for postId and resets likingState, also when loading fails.
 */
package app.viewmodel2

import app.support2.retryIO

internal suspend fun PostLikeViewModel.fetchPost() {
    try {
        retryIO(3) {
            // A null postId skips the fetch.
            postId?.let { postId ->
                postState.value = postRepository.getPost(postId, allowLike, null)
                likingState.value = false
            }
        }
    } catch (ex: Exception) {
        likingState.value = false
    }
}

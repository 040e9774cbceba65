/*
 * Toggles the bookmark on the view model's post: the current bookmarked flag chooses between
 * remove and add, and a successful response flips statusState and clears likingState.
 */
package app.viewmodel2

import app.support2.retryIO as retry
import ch.altetor.api.json.PostStatus
import retrofit2.HttpException

class PostBookmarkToggle(private val viewModel: PostLikeViewModel) {
    suspend operator fun invoke() {
        try {
            retry(3) {
                val id = viewModel.postId ?: return@retry
                val alreadyBookmarked = viewModel.statusState.value?.bookmarked ?: false
                val response = if (alreadyBookmarked) {
                    viewModel.postRepository.removeBookmark(id)
                } else {
                    viewModel.postRepository.addBookmark(id)
                }
                // Unsuccessful responses are thrown inside the retry(3) block; any exception that
                // escapes it is caught below, which clears likingState.
                if (!response.isSuccessful) throw HttpException(response)
                viewModel.statusState.value = PostStatus(bookmarked = !alreadyBookmarked)
                viewModel.likingState.value = false
            }
        } catch (e: Exception) {
            viewModel.likingState.value = false
        }
    }
}

/*
 * Loads a post and its status into separate LiveData and combines them with a liking flag into one
 * State through LikeStateMediator. Construction sets likingState to true and launches fetchPost.
 * Logged-out users then get a default PostStatus(false). Logged-in users get
 * FetchPostStatusCoroutine instead. The mediator keeps the latest value from each source, so any
 * single update yields a complete State.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.interop.ViewFinder
import app.models.PostsRepository
import app.models.UserModel
import ch.altetor.api.json.Post
import ch.altetor.api.json.PostStatus
import kotlinx.coroutines.launch

class PostLikeViewModel(val postId: String, val allowLike: Boolean, val postRepository: PostsRepository, val userRepository: UserModel) : BaseViewModel() {
    val postState = MutableLiveData<Post>()
    val statusState = MutableLiveData<PostStatus>()
    val likingState = MutableLiveData<Boolean>()
    /**
     * It is declared after the three LiveData, so its init can pass them to addSource.
     */
    val stateMediator = LikeStateMediator(this)

    init {
        likingState.value = true
        ViewFinder.viewModelScope(this).launch { fetchPost() }

        // When logged out, the status is set at once and no status request is launched.
        if (!userRepository.isLoggedIn()) {
            // not logged in: default status
            statusState.value = PostStatus(false)
        } else {
            likingState.value = true
            ViewFinder.viewModelScope(this).launch(block = FetchPostStatusCoroutine(this))
        }
    }

    data class State(val post: Post?, val status: PostStatus?, val isLiking: Boolean)

    class LikeStateMediator(viewModel: PostLikeViewModel) : MediatorLiveData<State>() {
        /**
         * These fields hold the latest value from each source and stay null or false until that
         * source delivers.
         */
        private var post: Post?
        private var status: PostStatus?
        private var isLiking: Boolean

        init {
            post = null
            status = null
            isLiking = false

            // If the post arrives while the status is still missing and liking is true, this emits
            // State(post, null, true).
            addSource(viewModel.postState) {
                post = it
                value = State(post, status, isLiking)
            }

            addSource(viewModel.statusState) {
                status = it
                value = State(post, status, isLiking)
            }

            // A liking update rebuilds the State with the stored post and status, so earlier
            // values are not lost.
            addSource(viewModel.likingState) {
                isLiking = it
                value = State(post, status, isLiking)
            }
        }
    }
}

package app.screens

import app.ui3.PostView
import app.viewmodel2.PostLikeViewModel
import com.altetor.qoqa.views.fragments.PostFragment

/** Binds the post view model's merged state to the post screen: the fetched post, its status and the liking flag. */
class PostFragmentBindAction(
    private val view: PostView,
    @Suppress("unused") private val fragment: PostFragment,
) : (PostLikeViewModel.State) -> Unit {
    override fun invoke(state: PostLikeViewModel.State) {
        // Until the fetch answers, the screen keeps the post built from the navigation arguments.
        state.post?.let { view.setPost(it) }
        view.adapter.postStatus = state.status
        view.adapter.liking = state.isLiking
        // The header row shows the status and the liking flag.
        view.adapter.notifyItemChanged(0)
    }
}

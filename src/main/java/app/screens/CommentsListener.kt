package app.screens

import com.altetor.qoqa.views.fragments.CommentsFragment

class CommentsListener(val fragment: CommentsFragment) :
    Function1<() -> Unit, Unit> {
    /**
     * Each call starts loadMore with true, handing the action over wrapped in
     * CallbackForwardLambda.
     */
    override fun invoke(action: () -> Unit) {
        fragment.viewModel.loadMore(true, CallbackForwardLambda(action))
    }
}

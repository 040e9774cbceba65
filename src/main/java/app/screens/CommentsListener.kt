package app.screens

import com.altetor.qoqa.views.fragments.CommentsFragment

class CommentsListener(val fragment: CommentsFragment) :
    Function1<() -> Unit, Unit> {
    /**
     * Each call starts loadComments with true, handing the action over wrapped in
     * CommentsLoadedCallback.
     */
    override fun invoke(action: () -> Unit) {
        fragment.getCommentsViewModel().loadComments(true, CommentsLoadedCallback(action))
    }
}

package app.screens

import com.altetor.qoqa.views.fragments.CommentsFragment

class CommentsSubmitHandler(val fragment: CommentsFragment) : (() -> Any?) -> Unit {
    override fun invoke(it: () -> Any?) {
        // Passes false and forwards the caller's callback through CallbackForwardLambda.
        fragment.getViewModel().refresh(false, CallbackForwardLambda(it))
    }
}

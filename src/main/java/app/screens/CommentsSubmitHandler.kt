/*
 * Calls the view model's loadMore with false and the received callback wrapped in
 * CallbackForwardLambda.
 */
package app.screens

import com.altetor.qoqa.views.fragments.CommentsFragment

class CommentsSubmitHandler(val fragment: CommentsFragment) : (() -> Unit) -> Unit {
    override fun invoke(it: () -> Unit) {
        fragment.viewModel.loadMore(false, CallbackForwardLambda(it))
    }
}

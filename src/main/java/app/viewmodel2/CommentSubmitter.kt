/*
 * When invoked, posts the text as a comment on the offer with content type "Offer", using the
 * checkout view model's user repository and user id. The loading flag is raised on subscribe and
 * cleared after the call ends either way.
 */
package app.viewmodel2

import ch.altetor.api.body.NewComment

class CommentSubmitter(
    private val viewModel: CheckoutPaymentSuccessViewModel,
    private val offerId: String,
    private val text: String
) : () -> Any {

    /**
     * Errors go to ApiErrorHandler first; the empty error consumer then keeps RxJava from throwing
     * them again. The result of subscribe is returned and not kept here.
     */
    override fun invoke(): Any =
        // register comment to BO
        viewModel.userRepository
            .postComment(
                NewComment(
                    userId = viewModel.preferences.userId,
                    contentId = offerId,
                    contentType = "Offer",
                    content = text,
                    null
                )
            )
            .doOnError(ApiErrorHandler(viewModel))
            .doOnSubscribe { viewModel.state.isLoading = true }
            .doAfterTerminate { viewModel.state.isLoading = false }
            .subscribe({ }, { })
}

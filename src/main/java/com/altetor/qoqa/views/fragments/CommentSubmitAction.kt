/*
 * Takes the submitted text and passes it, with the fragment and item id, into a
 * ReportCommentCoroutine. That coroutine goes to dw.f_2.d together with a lifecycle coroutine
 * scope obtained for the fragment and a CoroutineErrorHandler.
 */
package com.altetor.qoqa.views.fragments

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.support2.CoroutineErrorHandler

class CommentSubmitAction(
    val commentsFragment: CommentsFragment,
    val itemId: String
) : (String) -> Unit {

    override fun invoke(comments: String) {
        val fragment = commentsFragment
        val scope: LifecycleCoroutineScopeImpl = ck.u_2.m(fragment)
        dw.f_2.d(
            scope,
            CoroutineErrorHandler(),
            null,
            ReportCommentCoroutine(fragment, itemId, comments, null),
            2
        )
    }
}

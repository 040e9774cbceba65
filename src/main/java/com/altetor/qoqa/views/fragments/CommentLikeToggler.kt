/*
 * Applies a like or dislike tap on a comment at once in the row's counters and buttons, then sends
 * the matching create, update or delete request for the user's opinion. A semaphore permit is
 * taken at the start so that a tap is dropped while the permit is held. When a request is sent,
 * the permit and the shared counter refs go to CommentOpinionConsumer and CommentVoteCountUpdater,
 * which receive the result or the error. Logged-out users get no counter change; the view model is
 * refreshed instead.
 */
package com.altetor.qoqa.views.fragments

import ch.altetor.api.body.OpinionBody
import ch.altetor.api.json.OpinionKind
import ch.altetor.api.json_api.Comment
import ch.altetor.api.json_api.Opinion
import kotlin.jvm.internal.Ref
import app.listeners.CommentAdapter
import app.screens.CommentOpinionConsumer
import app.screens.CommentVoteCountUpdater
import app.screens.CommentsErrorHandler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable
import java.util.concurrent.Semaphore

/**
 * Handles a like or dislike tap on a comment: the counters and buttons are updated at once,
 * then the opinion is created, changed or removed on the server.
 * Comment moderators are treated as if they had no opinion on the comment.
 */
internal class CommentLikeToggler(
    private val semaphore: Semaphore,
    private val fragment: CommentsFragment,
) {

    operator fun invoke(
        comment: Comment,
        kind: OpinionKind,
        viewHolder: CommentAdapter.CommentViewHolder
    ) {
        // tryAcquire does not block, so a tap made while no permit is free does nothing at all.
        if (semaphore.tryAcquire()) {
            if (fragment.mainViewModel.isLoggedIn()) {
                val user = fragment.mainViewModel.user
                val isCommentModerator = user?.isCommentModerator == true
                var opinion = comment.getOpinion()
                if (isCommentModerator) {
                    opinion = null
                }
                // For a moderator both flags start false and the opinion is null, so every tap
                // counts as a new vote and takes the submit path.
                var userLikedComment = comment.userLikeIt() && !isCommentModerator
                var userDislikedComment = comment.userDislikeIt() && !isCommentModerator
                // Tapping the kind already chosen clears it, and tapping the other kind switches
                // over, because the opposite flag is always cleared; any other kind leaves both
                // flags as they were.
                when (kind) {
                    OpinionKind.LIKE -> {
                        userLikedComment = !userLikedComment
                        userDislikedComment = false
                    }
                    OpinionKind.DISLIKE -> {
                        userDislikedComment = !userDislikedComment
                        userLikedComment = false
                    }
                    else -> {}
                }

                // IntRef wrappers let CommentOpinionConsumer keep reading and changing these
                // counts after this method has returned.
                var likesCount = Ref.IntRef().apply { element = comment.likesCount }
                var dislikesCount = Ref.IntRef().apply { element = comment.dislikesCount }
                // Example: likes 10, dislikes 3 and an existing DISLIKE, then a LIKE tap shows
                // likes 11 and dislikes 2; a LIKE tap on an existing LIKE clears both flags, so
                // the fallback branch shows likes 9.
                if (userLikedComment) {
                    viewHolder.binding.commentLikeNumber.text = (++likesCount.element).toString()

                    // Check if the dislike must be removed
                    if (opinion?.kind == OpinionKind.DISLIKE) {
                        viewHolder.binding.commentDislikeNumber.text = (--dislikesCount.element).toString()
                    }
                } else if (userDislikedComment) {
                    viewHolder.binding.commentDislikeNumber.text = (++dislikesCount.element).toString()

                    // Check if the like must be removed
                    if (opinion?.kind == OpinionKind.LIKE) {
                        viewHolder.binding.commentLikeNumber.text = (--likesCount.element).toString()
                    }
                } else if (opinion?.kind == OpinionKind.LIKE){
                    viewHolder.binding.commentLikeNumber.text = (--likesCount.element).toString()
                } else if (opinion?.kind == OpinionKind.DISLIKE){
                    viewHolder.binding.commentDislikeNumber.text = (--dislikesCount.element).toString()
                }

                viewHolder.setLiked(userLikedComment)
                viewHolder.setDisliked(userDislikedComment)

                val request = if (userLikedComment || userDislikedComment) {
                    val updatedKind = if (userLikedComment) {
                        OpinionKind.LIKE
                    } else {
                        OpinionKind.DISLIKE
                    }
                    // An existing opinion is changed in place by its id, and "-1" is sent when the
                    // id is null; with no opinion a new one is submitted for the comment.
                    if (opinion != null) {
                        val repository = fragment.opinionRepository.value
                        val opinionId = opinion.id ?: "-1"
                        // Test lab accounts get a local answer instead of a server update
                        val isTestLabAccount = repository.userModel.user?.email
                            ?.endsWith("@cloudtestlabaccounts.com") == true
                        val update = if (isTestLabAccount) {
                            Single.just(Opinion())
                        } else {
                            val authorization = repository.userModel.cachedToken?.let { "Token token=\"%s\"".format(it) }
                            // Without a cached token the request fails and no network call is
                            // made; Single.error with a Callable builds the exception only when
                            // something subscribes.
                            if (authorization == null) {
                                Single.error<Any>(Callable { IllegalAccessException() })
                            } else {
                                repository.api.updateOpinion(
                                    authorization,
                                    OpinionBody(repository.appConfig.language, updatedKind),
                                    opinionId
                                )
                            }
                        }
                        update.observeOn(AndroidSchedulers.mainThread())
                    } else {
                        val submit = fragment.opinionRepository.value.submitOpinion("Comment", comment.getId() ?: "-1", updatedKind)
                        // Only the submit path adds CommentsErrorHandler; update and delete errors
                        // reach only the error consumer given at subscribe.
                        submit.observeOn(AndroidSchedulers.mainThread()).doOnError(CommentsErrorHandler(fragment))
                    }
                } else {
                    // With both flags false and no opinion there is nothing to delete, so request
                    // is null.
                    opinion?.let {
                        val repository = fragment.opinionRepository.value
                        val opinionId = it.id ?: "-1"
                        val authorization = repository.userModel.cachedToken?.let { token -> "Token token=\"%s\"".format(token) }
                        val delete = if (authorization == null) {
                            Single.error<Any>(Callable { IllegalAccessException() })
                        } else {
                            repository.api.deleteOpinion(authorization, opinionId, repository.appConfig.language)
                        }
                        delete.observeOn(AndroidSchedulers.mainThread())
                    }
                }

                // The request is null only when nothing is sent, and then no subscription is made.
                if (request != null) {
                    viewHolder.binding.commentLikeZone.alpha = 0.4f
                    viewHolder.binding.commentDislikeZone.alpha = 0.4f
                    // The branches give Singles of different element types, so request is cast to
                    // Single<Any> to share one pair of consumers.
                    val observer = (request as Single<Any>).subscribe(
                        CommentOpinionConsumer(opinion, comment, likesCount, dislikesCount, viewHolder, semaphore),
                        Consumer(CommentVoteCountUpdater(viewHolder, comment, semaphore))
                    )
                    fragment.subscriptions.add(observer)
                }
            } else {
                // A logged-out tap gives the permit back right away, because no consumer will get
                // it.
                semaphore.release()
                fragment.viewModel.refresh()
            }
        }
    }

}

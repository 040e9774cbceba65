/*
 * Handles a vote tap in one of three ways. With no cached token it offers the login. With no
 * usable opinion it submits a LIKE. Otherwise it deletes the user's opinion. Both requests are
 * added to the poll view's disposables, so clearing them on detach disposes them. Results are
 * observed on the main thread.
 */
package app.ui3

import ch.altetor.api.json.OpinionKind
import ch.altetor.api.json.PollComponent
import ch.altetor.api.json_api.Opinion
import io.reactivex.android.schedulers.AndroidSchedulers
import moe.banana.jsonapi2.h_2

/**
 * The vote button of a poll item: votes for an item without the user's opinion, and takes the
 * vote back from one that has it. Without a session it offers the login instead.
 */
class OnLinkClickListener(val view: ComponentPollView) : (ComponentPollView.PollItemView, PollComponent.Item) -> Unit {
    override fun invoke(itemView: ComponentPollView.PollItemView, item: PollComponent.Item) {
        val repository = view.opinionRepository
        // A null cachedToken counts as signed out. Otherwise the token is wrapped as Token
        // token="<value>" for the delete call.
        val token = repository.userModel.cachedToken?.let { "Token token=\"%s\"".format(it) }
        if (token == null) {
            view.showLoginPrompt()
            return
        }
        // Only the first of item.userOpinions counts. An opinion whose id is null is treated like
        // no opinion, so the tap submits a new vote instead of deleting.
        val opinion = item.userOpinions?.firstOrNull()
        val opinionId = opinion?.id
        if (opinion == null || opinionId == null) {
            // The submit result is cast to h_2<Opinion> for PollVoteHandler. doFinally runs
            // PollItemAction after success, error or disposal alike.
            @Suppress("UNCHECKED_CAST")
            view.disposables.add(
                repository.submitOpinion("Component::Poll::Item", item.id, OpinionKind.LIKE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(PollItemAction(item, itemView, view))
                    .subscribe({ PollVoteHandler(item, view)(it as h_2<Opinion>) }, ConnectionErrorHandler(view))
            )
        } else {
            // The delete goes straight to the api with the token and the configured language. Its
            // errors go to ErrorDialogHandler, not ConnectionErrorHandler.
            view.disposables.add(
                repository.api.deleteOpinionPollItem(token, opinionId, repository.appConfig.language)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(PollItemAlternateAction(item, itemView, view))
                    .subscribe(PollItemOpinionUpdater(item, opinion), ErrorDialogHandler(view))
            )
        }
    }
}

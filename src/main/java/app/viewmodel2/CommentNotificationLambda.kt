/*
 * Looks up the website for the comments view model's categoryId, using the repository held in
 * accountRepository, and posts it to actionEvents. If the lookup throws, the error is only logged
 * and nothing is posted.
 */
package app.viewmodel2

import app.logging.Logger2
import app.models.WebsitesRepository
import kotlinx.coroutines.CoroutineScope

private class CommentNotificationLambda(private val viewModel: CommentsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val livedata = viewModel.actionEvents
        try {
            val model: WebsitesRepository = viewModel.accountRepository.value
            val website = model.findWebsite(viewModel.categoryId)
            livedata.value = website
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }
}

/*
 * Coroutine body that asks the view model's config repository for push topics with false and
 * discards the result.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

class NewsletterAlertsRefresh(private val viewModel: NewsletterAlertsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.configRepository.value.getPushTopicsKind(false)
    }
}

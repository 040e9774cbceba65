package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine class to subscribe to a push topic.
 * This class is responsible for subscribing to a topic to receive push notifications.
 *
 * @constructor Creates a SubscribePushTopicCoroutine with the specified [viewModel] and [topic].
 *
 * @param viewModel The ThematicViewModel instance.
 * @param topic The topic to subscribe to.
 */
class SubscribePushTopicCoroutine(private val viewModel: ThematicViewModel, private val topic: String) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends execution while subscribing to the specified [topic].
     *
     * This function subscribes to the specified push topic using the repository of the [viewModel].
     * Errors during the subscription are logged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any Exception from addPushTopic is logged and swallowed here, so a failed subscription
        // never reaches the caller as an exception.
        try {
            viewModel.alertsRepository.addPushTopic(topic)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}

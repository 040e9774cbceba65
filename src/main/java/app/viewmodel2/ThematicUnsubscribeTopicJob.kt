/*
 * Removes a push topic, logging any exception from the repository instead of propagating it.
 */
package app.viewmodel2

import logging.Logger2

suspend fun thematicUnsubscribeTopicJob(viewModel: ThematicViewModel, topic: String) {
    try {
        viewModel.alertsRepository.removePushTopic(topic)
    } catch (ex: Exception) {
        Logger2.d(ex)
    }
}

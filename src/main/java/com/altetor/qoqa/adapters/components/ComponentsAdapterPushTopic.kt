/*
 * Subscribes a push topic through the AlertsRepository resolved from Koin; failures propagate to
 * the caller.
 */
package com.altetor.qoqa.adapters.components

import app.models.AlertsRepository
import org.koin.core.component.get

suspend fun ComponentsAdapter.addPushTopic(topic: String) {
    get<AlertsRepository>().addPushTopic(topic)
}

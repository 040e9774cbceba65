/*
 * Builds an AlertsRepository for Koin, resolving all eight constructor arguments by type, so each
 * must have a registered definition.
 */
package app.di

import app.models.AlertsRepository
import org.koin.core.definition.Definition

internal val basketFactory: Definition<AlertsRepository> = {
    AlertsRepository(
        api = get(),
        languageModel = get(),
        preferences = get(),
        session = get(),
        notificationSubscriber = get(),
        localDatabase = get(),
        pushTopicService = get(),
        context = get()
    )
}

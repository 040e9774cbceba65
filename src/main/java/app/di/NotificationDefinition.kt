/*
 * Builds an ApiBundle for Koin from its apiClient, languageModel and userModel, each resolved by
 * type.
 */
package app.di

import app.models.ApiBundle
import org.koin.core.definition.Definition

internal val notificationFactory: Definition<ApiBundle> = {
    ApiBundle(
        apiClient = get(),
        languageModel = get(),
        userModel = get()
    )
}

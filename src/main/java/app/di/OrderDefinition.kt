/*
 * Builds a CartsRepository for Koin, resolving its five dependencies into typed locals before
 * constructing it.
 */
package app.di

import app.api.ApiService
import app.deeplink.AnalyticsTracker
import app.models.AppPreferences
import app.models.CartsRepository
import app.models.LanguageModel
import app.models.UserModel
import org.koin.core.definition.Definition

internal val orderFactory: Definition<CartsRepository> = {
    val api: ApiService = get()
    val language: LanguageModel = get()
    val user: UserModel = get()
    val analytics: app.deeplink.AnalyticsTracker = get()
    val preferences: app.models.AppPreferences = get()
    app.models.CartsRepository(api, preferences, language, user, analytics)
}

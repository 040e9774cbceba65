/*
 * Builds a CheckoutRepository for Koin, resolving ApiService, UserModel and LanguageModel into
 * typed locals first; the declared types tell get() which definition to fetch.
 */
package app.di

import app.api.ApiService
import app.services.CheckoutRepository
import app.models.LanguageModel
import app.models.UserModel
import org.koin.core.definition.Definition

internal val httpAccessFactory: Definition<CheckoutRepository> = {
    val api: ApiService = get()
    val user: UserModel = get()
    val language: LanguageModel = get()
    CheckoutRepository(api = api, language = language, user = user)
}

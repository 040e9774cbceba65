/*
 * Builds a CartService for Koin, resolving api, languageModel, user and appPreferences by type.
 */
package app.di

import app.services.CartService
import org.koin.core.definition.Definition

internal val wishlistFactory: Definition<CartService> = {
    CartService(
        api = get(),
        languageModel = get(),
        user = get(),
        appPreferences = get()
    )
}

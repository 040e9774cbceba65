/*
 * Builds a UserModel for Koin from eleven container-resolved dependencies; AppModule registers it
 * as a singleton, so they are fetched once, on first request.
 */
package app.di

import app.models.UserModel
import org.koin.core.definition.Definition

internal val networkClientFactory: Definition<UserModel> = {
    UserModel(
        context = get(),
        api = get(),
        sessionStore = get(),
        appConfig = get(),
        analytics = get(),
        localUserStore = get(),
        basketStore = get(),
        subscriptionStore = get(),
        wishlistStore = get(),
        notificationStore = get(),
        authSession = get()
    )
}

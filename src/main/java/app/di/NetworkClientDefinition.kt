package app.di

import app.models.UserModel
import org.koin.core.definition.Definition

/**
 * Built lazily on first request; all eleven dependencies must be resolvable then.
 */
internal val networkClientFactory: Definition<UserModel> = {
    UserModel(
        context = get(),
        api = get(),
        appPreferences = get(),
        languageModel = get(),
        analyticsTracker = get(),
        userDataDao = get(),
        basketService = get(),
        addressService = get(),
        sessionService = get(),
        notificationService = get(),
        activityResultHolder = get()
    )
}

/*
 * Builds an OnboardingCardState for Koin, resolving api, config, userModel and preferences by
 * type.
 */
package app.di

import app.models.OnboardingCardState
import org.koin.core.definition.Definition

internal val paymentFactory: Definition<OnboardingCardState> = {
    OnboardingCardState(
        api = get(),
        config = get(),
        userModel = get(),
        preferences = get()
    )
}

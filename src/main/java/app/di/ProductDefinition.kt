/*
 * Builds a SessionDependencies for Koin from api, appInfo and userModel resolved by type.
 */
package app.di

import app.models.SessionDependencies
import org.koin.core.definition.Definition

internal val productFactory: Definition<SessionDependencies> = {
    SessionDependencies(
        api = get(),
        appInfo = get(),
        userModel = get()
    )
}

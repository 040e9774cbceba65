/*
 * Builds an OtherRepository for Koin from the api, languageModel and webService instances resolved
 * by type.
 */
package app.di

import app.models.OtherRepository
import org.koin.core.definition.Definition

internal val cartFactory: Definition<OtherRepository> = {
    OtherRepository(
        api = get(),
        languageModel = get(),
        webService = get()
    )
}

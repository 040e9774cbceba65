/*
 * Builds a WebsitesRepository for Koin from api, query and websiteDao resolved by type.
 */
package app.di

import app.models.WebsitesRepository
import org.koin.core.definition.Definition

internal val sessionPipelineFactory: Definition<WebsitesRepository> = {
    WebsitesRepository(
        api = get(),
        query = get(),
        websiteDao = get()
    )
}

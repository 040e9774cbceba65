/*
 * Fetches websites for the current language and caches them through the DAO. It returns the first
 * one whose identifier or id equals the query, or null if none does.
 */
package app.models

import app.entity.WebsiteEntity
import app.mappers.WebsiteMapper

class WebsiteLookup(
    private val repository: WebsitesRepository,
    private val query: String,
) {
    suspend operator fun invoke(): WebsiteEntity? {
        val response = repository.api.getWebsites(repository.query.currentLanguage)
        val entities = response.map { WebsiteMapper.toWebsiteEntity(it) }
        repository.websiteDao.saveProducts(entities)
        return entities.find { it.identifier == query || it.id == query }
    }
}

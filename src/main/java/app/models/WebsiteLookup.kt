package app.models

import app.entity.WebsiteEntity
import mappers.toEntity

class WebsiteLookup(
    private val repository: WebsitesRepository,
    private val query: String,
) {
    suspend operator fun invoke(): WebsiteEntity? {
        val response = repository.api.getWebsites(repository.query.siteCode)
        val entities = response.map { it.toEntity() }
        repository.websiteDao.saveProducts(entities)
        // Every fetched site is saved, even when no identifier or id matches and null is returned.
        return entities.find { it.identifier == query || it.id == query }
    }
}

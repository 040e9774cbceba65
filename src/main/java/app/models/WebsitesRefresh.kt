package app.models

import app.logging.Logger2
import app.mappers.WebsiteMapper
import app.support2.retryIO

/**
 * Fetches the websites and stores them; a failure is only logged.
 */
internal suspend fun fetchAndUpdateWebsites(repository: WebsitesRepository) {
    try {
        retryIO {
            val result = repository.api.getWebsites(repository.query.currentLanguage)
            repository.websiteDao.saveProducts(result.map { WebsiteMapper.toWebsiteEntity(it) })
        }
    } catch (e: Exception) {
        Logger2.d(e)
    }
}

package http.cache

import logging.Logger
import storage.EtagCacheStorage

/**
 * It retrieves the ETag value from cache storage, and returns it in If-None-Match
 * header.
 */
abstract class EtagHeaderProvider(
        val logger: Logger,
        val etagCacheStorage: EtagCacheStorage
) {
    /**
     * Key under which this provider's ETag is stored.
     */
    abstract fun cacheKey(): String

    fun ifNoneMatchHeaders(): Map<String, String> {
        // A missing or blank stored ETag yields no header at all.
        val etagString = etagCacheStorage.getEtag(cacheKey()).orEmpty()
        return when {
            etagString.isBlank() -> emptyMap()
            else -> mapOf("If-None-Match" to etagString)
        }
    }

    companion object
}

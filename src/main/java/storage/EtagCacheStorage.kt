package storage

/**
 * Keeps the last ETag the server sent for each cache key; EtagHeaderProvider reads it back.
 */
interface EtagCacheStorage {
    fun getEtag(key: String): String?
}

/*
 * Declares suspending bulk add by string ids and bulk remove over an untyped list.
 */
package app.database2

interface RecentlyViewedService {
    suspend fun addRecentlyViewed(entities: List<String>): Any?

    suspend fun removeRecentlyViewed(entities: List<*>): Any?
}

/*
 * Declares suspending bulk add by string ids, bulk remove, and a per-id fetch of
 * ThematicWithOffers lists.
 */
package app.database2

import app.entity.ThematicWithOffers

interface FavoriteService {
    suspend fun addFavorites(favoriteEntries: List<String>): Any?

    suspend fun removeFavorites(favoriteEntries: List<*>): Any?

    suspend fun fetchFavorites(id: String): List<ThematicWithOffers>
}

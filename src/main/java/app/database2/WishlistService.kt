/*
 * Declares suspending bulk add by string ids and removal of UniverseEntity records, plus a
 * LiveData through which observers receive UniverseWithOffersAndThematics lists.
 */
package app.database2

import androidx.lifecycle.LiveData
import app.entity.UniverseEntity
import app.entity.UniverseWithOffersAndThematics

interface WishlistService {
    suspend fun addWishlistItems(entities: List<String>): Any?

    suspend fun removeWishlistItems(items: List<UniverseEntity>): Any?

    fun observeWishlist(): LiveData<List<UniverseWithOffersAndThematics>>
}

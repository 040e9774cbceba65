package app.database2

import kotlinx.coroutines.flow.Flow

/**
 * observeWishlist is not suspending; the others are.
 */
interface WishlistService {
    suspend fun addWishlistItems(entities: ArrayList<*>): Any?

    suspend fun removeWishlistItems(items: ArrayList<*>): Any?

    fun observeWishlist(): Flow<Any?>
}

/*
 * Declares suspending calls that add PostStatusEntity lists, update one record, and remove by id,
 * which returns a nullable entity.
 */
package app.database2

import app.entity.PostStatusEntity

interface CartService {
    suspend fun addToCart(order: List<PostStatusEntity>)

    suspend fun removeFromCart(id: String): PostStatusEntity?

    suspend fun updateCartItem(cartRecordEntity: PostStatusEntity): Any?
}

package app.database2

import kotlinx.coroutines.flow.Flow

/**
 * observeBasket is not suspending; the others are.
 */
interface BasketService {
    suspend fun addBasketEntries(entities: ArrayList<*>): Any?

    suspend fun removeBasketEntries(items: ArrayList<*>): Any?

    fun observeBasket(): Flow<Any?>

    suspend fun clearBasket()
}

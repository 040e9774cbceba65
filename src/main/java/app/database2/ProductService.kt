package app.database2

import app.entity.WebsiteEntity
import kotlinx.coroutines.flow.Flow

interface ProductService {
    /**
     * Saving and loading use typed WebsiteEntity lists; other members return Any?.
     */
    suspend fun saveProducts(products: List<WebsiteEntity>)

    suspend fun loadProducts(): List<WebsiteEntity>

    fun observeProducts(): Flow<Any?>

    suspend fun findProduct(uid: String): Any?

    suspend fun updateProduct(id: String): Any?

    suspend fun deleteProducts(ids: ArrayList<*>): Any?
}

/*
 * Declares WebsiteEntity access as a one-shot suspending load or an observable LiveData, plus
 * suspending save, bulk delete by ids, and single lookups by id with nullable results.
 */
package app.database2

import app.entity.WebsiteEntity
import androidx.lifecycle.LiveData

interface ProductService {
    suspend fun saveProducts(products: List<WebsiteEntity>)

    suspend fun loadProducts(): List<WebsiteEntity>

    fun observeProducts(): LiveData<List<WebsiteEntity>>

    suspend fun findProduct(uid: String): WebsiteEntity?

    suspend fun updateProduct(id: String): WebsiteEntity?

    suspend fun deleteProducts(ids: List<String>): Any?
}

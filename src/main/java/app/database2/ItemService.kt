package app.database2

import app.entity.DetailCouponCodeItemEntity
import app.entity.DetailCouponCodeMetaEntity

/**
 * Most results are Any?, so callers must cast them.
 */
interface ItemService {
    suspend fun saveItems(entities: List<DetailCouponCodeItemEntity>)

    /**
     * Takes a stream flag next to the id.
     */
    suspend fun loadItem(id: String, stream: Boolean): Any?

    suspend fun syncItems(items: ArrayList<*>, id: String, flag: Boolean): Any?

    suspend fun deleteItem(item: DetailCouponCodeMetaEntity)

    suspend fun fetchItem(id: String): Any?
}

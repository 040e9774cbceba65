package app.database2

import app.entity.DetailCouponCodeItemEntity
import app.entity.DetailCouponCodeMetaEntity

/**
 * Detail coupon codes of an offer and their meta row.
 */
interface ItemService {
    suspend fun saveItems(entities: List<DetailCouponCodeItemEntity>)

    /**
     * Takes the used flag next to the offer id.
     */
    suspend fun loadItem(id: String, used: Boolean): List<DetailCouponCodeItemEntity>?

    suspend fun syncItems(items: List<String>, id: String, flag: Boolean): Any?

    suspend fun deleteItem(item: DetailCouponCodeMetaEntity)

    /** Stores the offer's meta row, replacing one of the same offer. */
    suspend fun saveMeta(item: DetailCouponCodeMetaEntity)

    suspend fun fetchItem(id: String): DetailCouponCodeMetaEntity?
}

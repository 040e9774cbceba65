package app.database2

import app.entity.OtherLinkEntity
import app.entity.OtherLinkSectionEntity

/**
 * removeVariant goes by Int index, while removeVariants takes a list of entries.
 */
interface VariantRepository {
    suspend fun addVariant(abTestConfigEntity: OtherLinkEntity): Any?

    suspend fun addVariants(abTestConfigEntities: List<*>): Any?

    suspend fun removeVariant(index: Int): Any?

    suspend fun clearVariants(): Any?

    suspend fun findVariant(): Any?

    suspend fun removeVariants(configs: List<*>): Any?

    suspend fun updateVariant(otherLinkSectionEntity: OtherLinkSectionEntity): Any?
}

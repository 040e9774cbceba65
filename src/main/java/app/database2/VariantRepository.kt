/*
 * Declares suspending writes of OtherLinkEntity records singly or in untyped lists, a section
 * update, removal by index, a full read of sections with their links, and a clear.
 */
package app.database2

import app.entity.OtherLinkEntity
import app.entity.OtherLinkSectionsAndOtherLink
import app.entity.OtherLinkSectionEntity

interface VariantRepository {
    suspend fun addVariant(abTestConfigEntity: OtherLinkEntity): Any?

    suspend fun addVariants(abTestConfigEntities: List<*>): Any?

    suspend fun removeVariant(index: Int): Int

    suspend fun clearVariants(): Int

    suspend fun findVariant(): List<OtherLinkSectionsAndOtherLink>

    suspend fun removeVariants(configs: List<*>): Any?

    suspend fun updateVariant(otherLinkSectionEntity: OtherLinkSectionEntity): Any?
}

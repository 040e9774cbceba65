/*
 * Room query result that embeds one ThematicEntity and uses its id to load the single matching
 * ThematicExpertEntity and every OfferMosaicEntity whose thematicId equals it.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Relation
import com.squareup.moshi.JsonClass

/**
 * As a data class, equality covers the thematic, the expert and the offer list in order.
 */
@JsonClass(generateAdapter = false)
data class ThematicWithOffers(
    @Embedded
    val thematic: ThematicEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "thematicId",
    )
    val expert: ThematicExpertEntity?,

    @Relation(
        parentColumn = "id",
        entityColumn = "thematicId"
    )
    val offers: List<OfferMosaicEntity>?,
)

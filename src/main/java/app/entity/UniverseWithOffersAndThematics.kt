/*
 * Room query result that embeds one UniverseEntity and loads every OfferMosaicEntity and
 * ThematicEntity whose universeId equals the universe's id.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Both lists are non-null; a universe with no matches gets empty lists.
 */
data class UniverseWithOffersAndThematics(
        @Embedded
        val universe: UniverseEntity,

        @Relation(
                parentColumn = "id",
                entityColumn = "universeId",
        )
        val offers: List<OfferMosaicEntity>,

        @Relation(
                parentColumn = "id",
                entityColumn = "universeId",
        )
        val thematics: List<ThematicEntity>,
)

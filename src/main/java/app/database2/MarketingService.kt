package app.database2

import app.entity.MarketingCardEntity
import ch.altetor.api.json.MarketingCard
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

interface MarketingService {
    /**
     * Not suspending; it returns a Flow that callers collect.
     */
    fun observeMarketingCards(): Flow<Any?>

    suspend fun saveMarketingCards(list: List<*>): Any?

    suspend fun updateMarketingCard(campaignCardEntity: MarketingCardEntity): Any?

    suspend fun deleteMarketingCard(id: String)

    /**
     * height, imageType, metadata and itemCount may be null; the other arguments are required.
     */
    suspend fun createMarketingCard(id: String, heading: String, subheading: String, sectionKey: String, sectionData: MarketingCard.MediaType, content: String, height: Float?, imageType: Boolean?, metadata: DateTime?, itemCount: Map<*, *>?): Any?

    suspend fun refreshMarketingCards(): Any?
}

/*
 * Declares the MarketingCardEntity contract: an observable LiveData for the UI, and suspending
 * calls to save by id list, update, delete by id, refresh, and build a card from separate fields.
 */
package app.database2

import app.entity.MarketingCardEntity
import ch.altetor.api.json.MarketingCard
import androidx.lifecycle.LiveData
import org.joda.time.DateTime

interface MarketingService {
    /**
     * Not suspending; it returns the LiveData of the cards not dismissed, which callers observe.
     */
    fun observeMarketingCards(): LiveData<List<MarketingCardEntity>>

    suspend fun saveMarketingCards(list: List<String>): Any?

    suspend fun updateMarketingCard(campaignCardEntity: MarketingCardEntity): Any?

    suspend fun deleteMarketingCard(id: String)

    /**
     * Every parameter after id is nullable, so callers can pass null for any part the card lacks.
     */
    suspend fun createMarketingCard(id: String, heading: String?, subheading: String?, sectionKey: String?, sectionData: MarketingCard.MediaType?, content: String?, height: Float?, imageType: Boolean?, metadata: DateTime?, itemCount: Map<*, *>?): Any?

    suspend fun refreshMarketingCards(): List<MarketingCardEntity>?
}

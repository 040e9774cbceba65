/*
 * Exposes marketing cards as LiveData built by createLiveData from the stored cards and a server
 * fetch. The fetch keeps only cards with a media type and converts them to entities. Both that
 * fetch and refreshMarketingCards hand their list to saveMarketingCards, which writes each card
 * through the DAO and then passes the full id list on.
 */
package app.models

import app.api.ApiService
import app.database2.MarketingService
import app.entity.MarketingCardEntity
import androidx.lifecycle.asLiveData
import app.livedata.createLiveData
import app.interop.toCardModel
import app.support2.ResultError
import app.support2.ResultSuccess
import app.support2.retryIO

class MarketingCardRepository(
    private val qoqaServer: ApiService,
    private val languageModel: LanguageModel,
    private val cardDao: MarketingService,
) {
    /**
     * createLiveData is given the DAO query for stored cards, the network fetch below and
     * saveMarketingCards as its save step.
     */
    val marketingCards = createLiveData(
        databaseQuery = { cardDao.observeMarketingCards() },
        networkCall = {
            @Suppress("TooGenericExceptionCaught")
            try {
                // Any exception that escapes retryIO is caught below and returned as a
                // ResultError, so this network call does not throw.
                retryIO {
                    val cards = qoqaServer.getMarketingCards(languageModel.currentLanguage, true)
                        .filter { it.mediaType != null }
                        .map { it.toCardModel() }
                    return@retryIO ResultSuccess(cards)
                }
            } catch (ex: Exception) {
                return@createLiveData ResultError("")
            }
        },
        saveCallResult = { cards: List<MarketingCardEntity>? -> saveMarketingCards(cards) })

    /** Removes the card [id] from the stored cards, so observers no longer show it. */
    suspend fun dismissMarketingCard(id: String) = cardDao.deleteMarketingCard(id)

    /**
     * Unlike the LiveData path, this fetch has no retry or catch, so a network error reaches the
     * caller.
     */
    suspend fun refreshMarketingCards() {
        val cards = qoqaServer.getMarketingCards(languageModel.currentLanguage, true)
            .filter { it.mediaType != null }
            .map { it.toCardModel() }
        saveMarketingCards(cards)
    }

    private suspend fun saveMarketingCards(cards: List<MarketingCardEntity>?) {
        // A null result from the DAO is treated as no stored cards.
        val existingCardIds = cardDao.refreshMarketingCards()?.map { it.id } ?: emptyList()
        // The stored ids decide, card by card, which of the two DAO writes is used; a null list
        // writes nothing.
        cards?.forEach { card ->
            if (existingCardIds.contains(card.id)) {
                cardDao.createMarketingCard(
                    card.id,
                    card.title,
                    card.subtitle,
                    card.redirectUrl,
                    card.mediaType,
                    card.mediaUrl,
                    card.ratio,
                    card.showSoundButton,
                    card.stopAt,
                    card.live
                )
            } else {
                cardDao.updateMarketingCard(card)
            }

        }
        // Runs after all per-card writes and is given every fetched id, or an empty list when
        // cards is null.
        cardDao.saveMarketingCards(cards?.map { it.id } ?: emptyList())
    }
}

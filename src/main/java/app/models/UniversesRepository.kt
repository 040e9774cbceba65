/*
 * Keeps a local copy of universes, with their thematics, experts and offers, and exposes it as
 * observable data. `universes` is built from three lambdas: one reads the stored rows through
 * `universeDao` and `thematicDao`, one fetches from `apiService` for the current language, and one
 * stores the fetched list through `saveUniverses`. `getUniverses` and `refreshUniverses` go
 * straight to the API and also end in `saveUniverses`, so every fetch path writes through the same
 * four DAOs.
 */
package app.models

import androidx.lifecycle.map
import app.api.ApiService
import app.database2.FavoriteService
import app.database2.OrderService
import app.database2.RecentlyViewedService
import app.database2.WishlistService
import app.entity.OfferMosaicEntity
import app.entity.ThematicEntity
import app.entity.ThematicExpertEntity
import app.entity.UniverseEntity
import app.livedata.createLiveData
import app.support2.ResultError
import app.support2.ResultSuccess
import app.support2.retryIO
import ch.altetor.api.json.Thematic
import ch.altetor.api.json.Universe
import kotlinx.coroutines.runBlocking
import mappers.toEntity

class UniversesRepository(
        private val apiService: ApiService,
        private val settings: LanguageModel,
        private val universeDao: WishlistService,
        private val thematicDao: FavoriteService,
        private val offerDao: RecentlyViewedService,
        private val expertDao: OrderService) {

    /**
     * The first lambda maps each stored row to a `Universe`, the second wraps the API call in
     * `ResultSuccess` or `ResultError`, and the third passes the fetched list to `saveUniverses`.
     */
    val universes = createLiveData({
        universeDao.observeWishlist().map {
            it?.map {
                Universe(it.universe.id, it.universe.name, it.universe.emoji, it.universe.anchor, it.universe.websiteTrackingId, displayFirst = it.universe.displayFirst, offers = it.offers.map(OfferMosaicEntity::toOfferMosaic), thematics = it.thematics.map { Thematic(it.id, it.name, it.description, it.pushTopicId, it.dateText, imageUrls = it.imageUrls) })
            }?.map {
                // Only universes with an id get their thematics reloaded. For example, a row whose
                // id is null ends with `thematics = null`, even if thematics were mapped for it
                // above.
                if (it.id != null) {
                    // Inside `runBlocking`, each universe waits for its own `fetchFavorites`
                    // lookup before the next one is mapped.
                    runBlocking {
                        // This replaces the thematics mapped from the row with ones that also
                        // carry an expert and offers. A null lookup result leaves `thematics`
                        // null.
                        it.copy(thematics = thematicDao.fetchFavorites(it.id!!)?.map {
                            Thematic(it.thematic.id, it.thematic.name, it.thematic.description, it.thematic.pushTopicId, it.thematic.dateText, expert = it.expert?.let { expert -> Thematic.Expert(expert.name, expert.imageUrl) }, imageUrls = it.thematic.imageUrls, offers = it.offers?.map(OfferMosaicEntity::toOfferMosaic))
                        })
                    }
                } else {
                    it.copy(thematics = null)
                }
            }
        }
    }, {
        // `retryIO` wraps the request, and any exception that escapes it becomes `ResultError`
        // with an empty message.
        try {
            retryIO {
                ResultSuccess(apiService.getUniverses(settings.currentLanguage))
            }
        } catch (e: Exception) {
            ResultError("")
        }
    }, { saveUniverses(it) })

    /**
     * `apply` stores the fetched list and then returns that same list.
     */
    suspend fun getUniverses(): List<Universe> = apiService.getUniverses(settings.currentLanguage).apply {
        saveUniverses(this)
    }

    suspend fun refreshUniverses() {
        getUniverses()
    }

    suspend fun saveUniverses(universes: List<Universe>) {
        // Universe-level offers are tagged with `universeId` and thematic offers with
        // `thematicId`. Only results that are `OfferMosaicEntity` are kept.
        val offers =
                universes.flatMap { universe ->
                    (universe.offers?.map { it.toEntity(universeId = universe.id) }
                            ?: emptyList()) +
                            (universe.thematics?.flatMap { thematic ->
                                thematic.offers?.mapNotNull { thematicOffer ->
                                    thematicOffer.toEntity(thematicId = thematic.id)
                                } ?: emptyList()
                            } ?: emptyList())
                }.filterIsInstance<OfferMosaicEntity>()
        // A thematic is kept only when both it and its parent universe have an id. The parent id
        // is stored with the thematic row.
        val thematics =
                universes.flatMap { it.thematics?.map { thematic ->
                    if (thematic.id != null && it.id != null) {
                        ThematicEntity(thematic.id!!, thematic.name, thematic.description, thematic.pushTopicId, thematic.dateText, it.id!!, thematic.imageUrls)
                    } else {
                        null
                    }
                } ?: emptyList() }.filterNotNull()
        // An expert row needs the expert, its name and the thematic id. For example, an expert
        // with a null name is dropped.
        val thematicExperts = universes.flatMap { it.thematics?.map { thematic ->
            val expert = thematic.expert
            val thematicId = thematic.id
            val expertName = expert?.name
            if (expert != null && thematicId != null && expertName != null) {
                ThematicExpertEntity(expertName, expert.imageUrl, thematicId)
            } else {
                null
            }
        } ?: emptyList() }.filterNotNull()
        // Each DAO below gets a remove call with the entities, then an add call with their ids or
        // names. Experts go first, then offers, thematics and universes.
        with(expertDao) {
            cancelOrder(thematicExperts)
            placeOrder(thematicExperts.map { it.name })
        }
        with(offerDao) {
            removeRecentlyViewed(offers)
            addRecentlyViewed(offers.map(OfferMosaicEntity::id))
        }
        with(thematicDao) {
            removeFavorites(thematics)
            addFavorites(thematics.map(ThematicEntity::id))
        }
        universeDao.apply {
            // Universes without an id are left out of both calls.
            removeWishlistItems(universes.mapNotNull {
                if (it.id != null) {
                    UniverseEntity(it.id!!, it.name, it.emoji, it.anchor, it.websiteTrackingId, it.displayFirst)
                } else {
                    null
                }
            })
            addWishlistItems(universes.mapNotNull(Universe::id))
        }
    }

}

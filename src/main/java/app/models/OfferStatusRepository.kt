/*
 * Loads offers and the signed-in user's order status for an offer, using RxJava chains for the
 * offer API and suspend calls for the cart API. Offer requests are retried on error through
 * RetryOnErrorFunction(Int.MAX_VALUE), and their results pass through mapper classes that get this
 * repository as a reference. User status is only asked for with a token and once the sale has run
 * for at least about 30 seconds; otherwise a NOT_YET_ORDERED status with no items is built
 * locally.
 */
package app.models

import app.api.ApiService
import app.api.OfferApi
import app.camera.internal.ListenerAdapter
import app.support2.ViewUtils
import ch.altetor.api.json.OfferStatus
import ch.altetor.api.json.QueueItUserToken
import ch.altetor.api.json_api.Offer
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.concurrent.Semaphore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moe.banana.jsonapi2.ResourceIdentifier
import net.torbeto.RetryOnErrorFunction
import timber.log.Timber

class OfferStatusRepository(
    val offerApi: OfferApi,
    val cartApi: ApiService,
    val config: LanguageModel,
    private val authSession: UserModel,
    val preferences: AppPreferences
) {

    init {
        val callback: (Boolean) -> Unit = {}
        CoroutineScope(Dispatchers.IO).launch {
            callback(true)
        }
    }

    @JvmField
    val fetchLock = Semaphore(1)

    /** Asks the server time and stores the device's offset to it (TimeOffsetUpdater). */
    suspend fun updateTimeOffsetIfNeeded(callback: (Boolean) -> Unit) = TimeOffsetUpdater(this, callback).update()

    fun observeOffer(
        offerId: String,
        language: String?,
        restrictedManualVm: Boolean,
        publicOffer: Boolean
    ): Single<Offer> {
        offerApi.run {
            val fallbackLanguage = config.currentLanguage
            // The publicOffer flag picks between the request that sends the authorization header
            // and the plain one; a null language falls back to the current language in both.
            val requestV1: Maybe<Offer> = if (publicOffer) {
                getPrivateOffer(authSession.getAuthorizationHeader(), offerId, language ?: fallbackLanguage)
            } else {
                getOffer(offerId, language ?: fallbackLanguage, null)
            }
            val retryHandler = RetryOnErrorFunction(Int.MAX_VALUE)
            val flowable: Flowable<Offer> = requestV1.toFlowable()
            // The Maybe becomes a Flowable so retryWhen can be used, then singleElement turns it
            // back into a Maybe; with RxJava 2, flatMapSingle on an empty Maybe fails with
            // NoSuchElementException instead of completing.
            return flowable.retryWhen(retryHandler).singleElement().flatMapSingle(
                OfferFetchMapper(restrictedManualVm, this@OfferStatusRepository)::invoke
            )
        }
    }

    /**
     * The preview request is retried on every error, and its result then passes through
     * OfferPageMapper with the requested language.
     */
    fun getOffer(offerId: String, language: String?): Single<Offer> =

            offerApi.getOfferPreview(
                token = authSession.getAuthorizationHeader(),
                offerId = offerId,
                locale = language ?: config.currentLanguage
            )
                .retryWhen(RetryOnErrorFunction(Int.MAX_VALUE))
            .flatMap(OfferPageMapper(language, this))

    suspend fun getOfferResource(offerId: String): Pair<QueueItUserToken?, Map<*, *>> {
        val document = cartApi.getQueueItUserToken(
            token = authSession.getAuthorizationHeader() ?: throw Exception(),
            offerId = offerId,
            locale = config.currentLanguage
        )
        val identifier: QueueItUserToken? = document.get()
        // The token and the document's meta (a JSON object read as a map; empty when absent).
        return Pair(identifier, document.meta?.value as? Map<*, *> ?: emptyMap<String, Any>())
    }

    /**
     * The boundary is inclusive: secondsAfterStart 29 gives the local status, 30 or null fetches
     * from the server when a token exists.
     */
    suspend fun fetchOfferStatus(offerId: String, secondsAfterStart: Long?): OfferStatus {
        val auth = authSession.getAuthorizationHeader()
        if (auth != null && (secondsAfterStart == null || secondsAfterStart >= 30L)) {
            val storeLang = config.currentLanguage
            return cartApi.getUserOfferStatus(auth, offerId, storeLang)
        } else {
            Timber.i("No fetch of v1/users/me/offers/{offer_id}/status")
        }
        return OfferStatus(OfferStatus.STATUS.NOT_YET_ORDERED, listOf(), null, false)
    }

    fun getOfferStatus(offer: Offer): Maybe<OfferStatus> {
        val auth = authSession.getAuthorizationHeader()
        val offerId = offer.id
        val secondsAfterStart = offer.secondsAfterStart
        // Here the boundary is strict and the sale must have started, so 30 seconds still yields
        // the local status while fetchOfferStatus would fetch.
        return if (offerId != null && offer.saleStarted && auth != null && (secondsAfterStart == null || secondsAfterStart > 30L)) {
            Timber.d("call getOfferStatus")
            // The status request starts only after this Maybe, built from ListenerAdapter and
            // subscribed on the IO scheduler, emits; its Boolean is ignored, and if it completes
            // empty the result is empty.
            val created = Maybe.create<Boolean>(ListenerAdapter(this@OfferStatusRepository))
            val scheduler: Scheduler = Schedulers.io() ?: throw NullPointerException("scheduler is null")
            val subscribed = created.subscribeOn(scheduler)
            val loadStatus = { _: Boolean ->
                val status = offerApi.getUserOfferStatus(auth, offerId, config.currentLanguage)
                    .retryWhen(RetryOnErrorFunction(Int.MAX_VALUE))
                    .toMaybe()
                val withResult = status.doOnError(PushTopicKindDao(this@OfferStatusRepository))
                withResult.doOnSuccess(OfferStatusResultMapper(this@OfferStatusRepository))
            }
            subscribed.flatMap(loadStatus)
        } else {
            Timber.d("fake getOfferStatus")
            Maybe.just(OfferStatus(OfferStatus.STATUS.NOT_YET_ORDERED, emptyList(), null, false))
        }
    }
}

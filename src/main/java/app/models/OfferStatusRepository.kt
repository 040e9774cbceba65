package app.models

import app.api.ApiService
import app.api.OfferApi
import app.camera.internal.ListenerAdapter
import app.support2.ViewUtils
import ch.altetor.api.json.OfferStatus
import ch.altetor.api.json_api.Offer
import java.io.Serializable
import java.util.concurrent.Semaphore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moe.banana.jsonapi2.ResourceIdentifier
import net.torbeto.RetryOnErrorFunction

/**
 * Offer and offer-status requests; a null language falls back to config.currentLanguage.
 */
class OfferStatusRepository(
    private val offerApi: OfferApi,
    private val cartApi: ApiService,
    private val config: LanguageModel,
    private val authSession: UserModel,
    private val preferences: AppPreferences
) {

    init {
        val callback: (Boolean) -> Unit = {}
        CoroutineScope(Dispatchers.IO).launch {
            callback(true)
        }
    }

    private val fetchLock = Semaphore(1)

    fun observeOffer(
        offerId: String,
        language: String?,
        restrictedManualVm: Boolean,
        publicOffer: Boolean
    ): ks.f_2<out Any?, out Any?> {
        offerApi.run {
            val fallbackLanguage = config.currentLanguage
            // When publicOffer is true, the private-offer request is used and carries the auth
            // header.
            val requestV1: `as`.g_2<*> = if (publicOffer) {
                getPrivateOffer(authSession.getAuthorizationHeader(), offerId, language ?: fallbackLanguage)
            } else {
                getOffer(offerId, language ?: fallbackLanguage, null)
            }
            // Failed requests are retried with a budget of Int.MAX_VALUE.
            val retryHandler = RetryOnErrorFunction(Int.MAX_VALUE)
            val flowable: `as`.d_2<*> = if (requestV1 is gs.b_2<*>) requestV1.b() else ks.p_2(requestV1)
            return ks.f_2(
                js.j0_2(js.g0_2(flowable, retryHandler)),
                OfferFetchMapper(restrictedManualVm, this@OfferStatusRepository)
            )
        }
    }

    fun getOffer(offerId: String, language: String?): ms.h_2<*, *> =
        ms.h_2(
            offerApi.getOfferPreview(
                authorization = authSession.getAuthorizationHeader(),
                offerId = offerId,
                language = language ?: config.currentLanguage
            )
                .d(RetryOnErrorFunction(Int.MAX_VALUE)),
            OfferPageMapper(language, this)
        )

    suspend fun getOfferResource(offerId: String): Serializable {
        // Throws a plain Exception when no auth header is available.
        val document = cartApi.getQueueItUserToken(
            authorization = authSession.getAuthorizationHeader() ?: throw Exception(),
            offerId = offerId,
            language = config.currentLanguage
        )
        val identifier: ResourceIdentifier = document.E
        // Pair is Serializable, so identifier and meta fit the declared return type.
        return Pair(identifier, ViewUtils.getMeta(document))
    }

    suspend fun fetchOfferStatus(offerId: String, secondsAfterStart: Long?): OfferStatus {
        val auth = authSession.getAuthorizationHeader()
        // Fetches only for a signed-in user with no start offset or one of at least 30 seconds: 29
        // gives the default below, 30 fetches.
        if (auth != null && (secondsAfterStart == null || secondsAfterStart >= 30L)) {
            val storeLang = config.currentLanguage
            return cartApi.getUserOfferStatus(auth, offerId, storeLang)
        } else {
            xy.a_2.a.h("No fetch of v1/users/me/offers/{offer_id}/status")
        }
        // Default status with an empty list, returned without any request.
        return OfferStatus(OfferStatus.STATUS.NOT_YET_ORDERED, listOf(), null, false)
    }

    fun getOfferStatus(offer: Offer): `as`.g_2<OfferStatus> {
        val auth = authSession.getAuthorizationHeader()
        val offerId = offer.id
        val secondsAfterStart = offer.secondsAfterStart
        // Also requires an id and a started sale; here 30 seconds still gives the default and 31
        // fetches.
        return if (offerId != null && offer.saleStarted && auth != null && (secondsAfterStart == null || secondsAfterStart > 30L)) {
            xy.a_2.a.b("call getOfferStatus")
            val created = ks.c_2<Boolean>(ListenerAdapter(this@OfferStatusRepository))
            // A missing scheduler throws NullPointerException instead of subscribing.
            val scheduler: `as`.n_2 = us.a_2.c ?: throw NullPointerException("scheduler is null")
            val subscribed = ks.o_2(created, scheduler)
            val loadStatus = { _: Boolean ->
                val status = offerApi.getOfferStatus(auth, offerId, config.currentLanguage)
                    .d(RetryOnErrorFunction(Int.MAX_VALUE))
                    .f()
                val withResult = ks.n_2(status, fs.a_2.d, fs.a_2.c, PushTopicKindDao(this@OfferStatusRepository))
                ks.n_2(withResult, fs.a_2.d, OfferStatusResultMapper(this@OfferStatusRepository), fs.a_2.c)
            }
            ks.g_2(subscribed, loadStatus)
        } else {
            xy.a_2.a.b("fake getOfferStatus")
            // Emits the default NOT_YET_ORDERED status without a request.
            ks.i_2(OfferStatus(OfferStatus.STATUS.NOT_YET_ORDERED, emptyList(), null, false))
        }
    }
}

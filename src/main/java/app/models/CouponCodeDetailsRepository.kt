/*
 * Loads an offer's coupon codes, available or used, from the API, writes the response's meta and
 * codes into the local item store, then republishes them from that store into LiveData. Each fetch
 * first publishes what is already stored, then fetches and writes, then publishes again, so the
 * screen shows cached data before the network answers. All reads and writes are keyed by offerId,
 * which must be set before any fetch. LiveData.value must be set on the main thread, so callers
 * run these suspend functions there.
 */
package app.models

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.barcode.OfferService
import app.database2.ItemService
import app.logging.Logger2
import app.payment.RequestMapper
import app.support2.retryIO
import app.support2.ViewUtils
import ch.altetor.api.json.DetailCouponCodes.DetailCouponCodeItem
import ch.altetor.api.json.DetailCouponCodes.Meta
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

class CouponCodeDetailsRepository(
    private val couponApi: ApiService,
    private val config: LanguageModel,
    private val userRepository: UserModel,
    private val couponDatabase: ItemService
) {
    /**
     * Filled only by sendUpdatedData from the stored meta; null when nothing is stored for
     * offerId.
     */
    val metaData = MutableLiveData<Meta?>()
    val availableCoupons = MutableLiveData<List<DetailCouponCodeItem>?>()
    val usedCoupons = MutableLiveData<List<DetailCouponCodeItem>?>()

    /** The codes the coupon codes screen lists: the available ones, the used ones or both. */
    val visibleItems = MutableStateFlow<List<DetailCouponCodeItem>>(emptyList())

    /** Whether the screen's last fetch has ended (false while it runs). */
    val finished = MutableLiveData<Boolean>()

    /**
     * Key for every API call and store lookup; the empty default matches no offer until a caller
     * sets it.
     */
    var offerId: String = ""

    suspend fun fetchAvailableVoucher() {
        sendUpdatedData()
        // Thrown before the retryIO block, so a missing header fails the call outright.
        val token = userRepository.getAuthorizationHeader() ?: throw Exception("No token?!")
        retryIO {
            val result = couponApi.getCouponCodes(
                token = token,
                offerId = offerId,
                locale = config.currentLanguage,
                availability = "UNUSED".lowercase(Locale.getDefault())
            )
            // Stamping the repository's offerId keeps the saved meta reachable by
            // fetchItem(offerId) in sendUpdatedData.
            result.meta?.offerId = offerId

            // use the field as the showUsedVoucher
            result.meta?.showUsedButton = result.meta?.availabilityText

            // reset data
            result.meta?.let {
                // If toMetaEntity returns null, nothing is deleted or saved and the previous
                // stored meta remains.
                val oldCoupon = OfferService.toMetaEntity(it)
                if (oldCoupon != null)
                    couponDatabase.deleteItem(oldCoupon)
                // then the new meta is stored in its place
                oldCoupon?.let { meta -> couponDatabase.saveMeta(meta) }
            }

            // A null list becomes empty, and entries whose entity mapping returns null are
            // dropped; a null code is stored as an empty string, and used=false files each code
            // under available.
            val details = result.couponCodesDetail?.mapNotNull {
                it.code = it.code ?: ""
                it.used = false
                it.offerId = offerId
                RequestMapper.toCouponEntity(it)
            }
                ?:emptyList()


            // save new coupons
            couponDatabase.saveItems(details)


            // sync
            val couponCodes = details.map { it.code }
            // Gets the full received code list, even when empty, with the same used flag set on
            // each saved item.
            couponDatabase.syncItems(couponCodes, offerId, false)

            sendUpdatedData()
        }
    }

    /**
     * Same flow as fetchAvailableVoucher, with the used availability, used=true, and
     * availabilityText copied into showAvailableButton.
     */
    suspend fun fetchUsedVoucher() {
        sendUpdatedData()
        val token = userRepository.getAuthorizationHeader() ?: throw Exception("No token?!")
        retryIO {
            val result = couponApi.getCouponCodes(
                token = token,
                offerId = offerId,
                locale = config.currentLanguage,
                availability = "USED".lowercase(Locale.getDefault())
            )
            result.meta?.offerId = offerId
            // use the field as the showAvailableVoucher
            result.meta?.showAvailableButton = result.meta?.availabilityText

            // reset data
            result.meta?.let {
                val oldCoupon = OfferService.toMetaEntity(it)
                if (oldCoupon != null)
                    couponDatabase.deleteItem(oldCoupon)
                // then the new meta is stored in its place
                oldCoupon?.let { meta -> couponDatabase.saveMeta(meta) }
            }


            val details = result.couponCodesDetail?.mapNotNull {
                it.code = it.code ?: ""
                it.used = true
                it.offerId = offerId
                RequestMapper.toCouponEntity(it)
            }?:emptyList()

            // save new coupons
            couponDatabase.saveItems(details)

            // sync
            val couponCodes = details.map { it.code }
            couponDatabase.syncItems(couponCodes, offerId, true)


            sendUpdatedData()
        }
    }

    /**
     * Looks up an order and returns its offer id, or null if the order has no offer; offerId is
     * not changed.
     */
    suspend fun getOfferId(orderId: String): String? {
        val token = userRepository.getAuthorizationHeader() ?: throw Exception("No token?!")
        val result = couponApi.getOrder(
                token = token,
                orderId = orderId,
                locale = config.currentLanguage
        )
        return result.offer?.id
    }

    private suspend fun sendUpdatedData() {
        metaData.value = couponDatabase.fetchItem(offerId)?.let {
            Meta(
                    offerId = it.offerId,
                    offerTitle = it.offerTitle,
                    offerSubtitle = it.offerSubtitle,
                    title = it.title,
                    subtitle = it.subtitle,
                    availabilityText = it.availabilityText,
                    imageUrl = it.imageUrl
            ).apply {
                // These flags are not constructor parameters, so they are copied onto the new Meta
                // afterwards.
                showUsedButton = it._showUsedButton
                showAvailableButton = it._showAvailableButton
            }
        }

        // If the short token or either load throws, the error is logged and both coupon lists keep
        // their old values, while metaData has already been updated.
        try {
            val token = userRepository.fetchShortToken().token
            // Each stored pdfUrl gets the short token through ViewUtils.withToken; a null url
            // stays null.
            availableCoupons.value = couponDatabase.loadItem(offerId, used = false)?.map {
                it.toDetailCouponCodeItem().copy(
                    pdfUrl = it.pdfUrl?.let { url -> ViewUtils.withToken(url, token) }
                )
            }
            usedCoupons.value = couponDatabase.loadItem(offerId, used = true)?.map {
                it.toDetailCouponCodeItem().copy(
                    pdfUrl = it.pdfUrl?.let { url -> ViewUtils.withToken(url, token) }
                )
            }

        } catch (e: Exception) {
            Logger2.error(e)
        }
    }
}

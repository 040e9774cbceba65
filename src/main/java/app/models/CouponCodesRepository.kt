/*
 * Keeps stored lists of available and used coupon codes in step with the server. Each LiveData
 * gets three steps for one used flag: watch the store, fetch from the API, and save the fetched
 * list with saveCouponCodes. refresh runs both fetch-and-save passes together.
 */
package app.models

import app.api.ApiService
import app.database2.SettingsService
import app.entity.CouponCodeItemEntity
import app.mapper.CouponCodeMapper
import app.support2.ResultError
import app.support2.ResultSuccess
import app.support2.retryIO
import app.livedata.createLiveData
import logging.Logger2
import java.util.ArrayList
import java.util.Locale

class CouponCodesRepository(
        private val api: ApiService,
        private val appConfig: AppConfig,
        private val userModel: UserModel,
        private val couponCodeStore: SettingsService
) {

    val availableCouponCodes = createLiveData(
            { couponCodeStore.observeSettings(used = false) },
            {
                try {
                    // Any exception still thrown after retryIO becomes a ResultError holding only
                    // the message, so the LiveData receives an error result instead of an
                    // exception.
                    retryIO(block = { ResultSuccess(getAvailableCouponCode()) })
                } catch (e: Exception) {
                    ResultError(e.message)
                }
            },
            {
                saveCouponCodes(it, used = false)
            }
    )

    val usedCouponCodes = createLiveData(
            { couponCodeStore.observeSettings(used = true) },
            {
                try {
                    retryIO(block = { ResultSuccess(getUsedCouponCode()) })
                } catch (e: Exception) {
                    ResultError(e.message)
                }
            },
            {
                saveCouponCodes(it, used = true)
            }
    )

    suspend fun getAvailableCouponCode(): ArrayList<CouponCodeItemEntity> {
        // Without a header, this throws, and the caller's catch turns it into a ResultError or a
        // log entry.
        val token = userModel.authorizationHeader ?: throw Exception("No token?!")
        val items = api.getCouponCodeOffers(token, "UNUSED".lowercase(Locale.getDefault()), appConfig.language)
        val offers = ArrayList<CouponCodeItemEntity>()
        for (couponCodeItemJson in items) {
            // The used flag is set to match the query before mapping. Items the mapper returns
            // null for are skipped, so the list can be shorter than the response, or empty.
            couponCodeItemJson.used = false
            val couponCodeEntity = CouponCodeMapper.map(couponCodeItemJson)
            if (couponCodeEntity != null)
                offers.add(couponCodeEntity)
        }

        return offers
    }

    suspend fun getUsedCouponCode(): ArrayList<CouponCodeItemEntity> {
        val token = userModel.authorizationHeader ?: throw Exception("No token?!")
        val items = api.getCouponCodeOffers(token, "USED".lowercase(Locale.getDefault()), appConfig.language)
        val offers = ArrayList<CouponCodeItemEntity>()

        for (couponCodeItemJson in items) {
            couponCodeItemJson.used = true
            val couponCodeEntity = CouponCodeMapper.map(couponCodeItemJson)
            if (couponCodeEntity != null)
                offers.add(couponCodeEntity)
        }
        return offers
    }

    suspend fun saveCouponCodes(couponCodes: List<CouponCodeItemEntity>, used: Boolean) {
        couponCodeStore.saveSettings(couponCodes)
        // Entities are saved first, then the id list for this used flag is replaced with this
        // batch's offerIds, so an empty batch clears it.
        couponCodeStore.replaceSettings(ArrayList(couponCodes.map { it.offerId }), used)
    }

    suspend fun refresh() = try {
        // Both passes share one retried block, so a failure in the used pass repeats the available
        // pass too.
        retryIO(3) {
            saveCouponCodes(getAvailableCouponCode(), false)
            saveCouponCodes(getUsedCouponCode(), true)
        }
    } catch (e: Exception) {
        // After the last failure, the exception is logged and swallowed.
        Logger2.e(e, "Exception during refresh stats")
    }
}

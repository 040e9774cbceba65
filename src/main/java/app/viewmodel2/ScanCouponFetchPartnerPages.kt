/*
 * Loads the partner page offers for the signed-in user inside a retry block and publishes them on
 * the coupon view model, choosing a selected offer where possible. Any exception that escapes is
 * only logged.
 */
package app.viewmodel2

import com.altetor.qoqa.exceptions.NotConnectedException
import app.support2.retryIO
import timber.log.Timber

suspend fun scanCouponFetchPartnerPages(vm: CouponViewModel, id: String?) {
    try {
        retryIO {
            val partnerRepository = vm.partnerRepository
            // With no authorization header this throws NotConnectedException instead of calling
            // the API.
            val token = partnerRepository.userModel.getAuthorizationHeader() ?: throw NotConnectedException()
            val offers = partnerRepository.api.getPartnerPageOffers(token, partnerRepository.language.language)
            if (offers.size == 1) {
                vm.selectedOffer.value = offers.first()
                // Remember the only available offer for later validation
                val offerId = offers.first().id
                val preferences = vm.couponRepository.getPreferences()
                val editor = preferences.edit()
                editor.putString("validation_offer_id", offerId)
                editor.apply()
            }
            // A requested id that matches overrides the single-offer pick; with exactly one offer
            // both lead to that same offer.
            offers.firstOrNull { it.id == id }?.let {
                vm.selectedOffer.value = it
            }
            vm.offers.value = offers
        }
    }
    catch (e: Exception) {
        Timber.d(e)
    }
}

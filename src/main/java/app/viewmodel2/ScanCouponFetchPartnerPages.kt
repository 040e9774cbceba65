package app.viewmodel2

import com.altetor.qoqa.exceptions.NotConnectedException
import app.support2.retryIO
import timber.log.Timber

suspend fun scanCouponFetchPartnerPages(vm: ScanCouponViewModel, id: String) {
    try {
        retryIO {
            val partnerRepository = vm.partnerRepository
            // A missing token raises NotConnectedException. Anything that escapes retryIO is only
            // logged.
            val token = partnerRepository.session.getToken() ?: throw NotConnectedException()
            val offers = partnerRepository.api.fetchPartnerPages(token, partnerRepository.settings.locale)
            // A single offer is preselected, and its id is stored under "validation_offer_id".
            // apply() writes asynchronously.
            if (offers.size == 1) {
                vm.selectedOffer.value = offers.first()
                // Remember the only available offer for later validation
                val offerId = offers.first().id
                val preferences = vm.appPreferences.getPreferences()
                val editor = preferences.edit()
                editor.putString("validation_offer_id", offerId)
                editor.apply()
            }
            // An offer matching the requested id overrides that preselection.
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

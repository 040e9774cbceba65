/*
 * Holds offer-space state: the offer, a voucher flag seeded from stored preferences, and link
 * sections loaded lazily on Dispatchers.IO. It starts fetchVoucherOffer in viewModelScope as soon
 * as it is built.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.models.AppPreferences
import app.models.OfferStatusRepository
import app.models.OtherRepository
import ch.altetor.api.json.OtherLinksSection
import ch.altetor.api.json_api.Offer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferSpaceViewModel2 internal constructor(
    val couponRepository: OtherRepository,
    val offerRepository: OfferStatusRepository,
    val preferences: AppPreferences,
) : NavigationViewModel() {

    val offer: MutableLiveData<Offer?> = MutableLiveData(null)
    /**
     * Defaults to false when the preference was never written.
     */
    val hasOfferVouchers: MutableLiveData<Boolean> = MutableLiveData(
        preferences.getPreferences().getBoolean("has_offre_vouchers", false)
    )

    /**
     * Nothing loads until links is first read; then the load runs on Dispatchers.IO.
     */
    val links by lazy { liveData<List<OtherLinksSection>?>(Dispatchers.IO) { OtherLinksCoroutine(this@OfferSpaceViewModel2)(this) } }

    init {
        // Runs once per instance and is cancelled with viewModelScope when the view model is
        // cleared.
        viewModelScope.launch { fetchVoucherOffer() }
    }

}

package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.altetor.api.json.DetailCouponCodes
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.models.CouponCodeDetailsRepository

/**
 * Each field holds the LiveData object the repository returned at construction; a later
 * replacement in the repository is not seen here.
 */
public class CouponCodeViewModel : ViewModel(), KoinComponent {
    public val couponService: CouponCodeDetailsRepository by inject()

    public val couponCodes: MutableLiveData<List<DetailCouponCodes.DetailCouponCodeItem>?> = couponService.availableCoupons

    public val couponSuggestions: MutableLiveData<List<DetailCouponCodes.DetailCouponCodeItem>?> = couponService.usedCoupons

    public val couponMeta: MutableLiveData<DetailCouponCodes.Meta?> = couponService.metaData

    /** The codes of the order [orderId]: those of its offer, available and used. */
    suspend fun fetchCoupons(orderId: String) {
        couponService.getOfferId(orderId)?.let { offerId ->
            couponService.offerId = offerId
            couponRefreshAll()
        }
    }

    /** Fetches the offer's codes still to use and lists them. */
    suspend fun refreshAvailable() = refresh {
        fetchAvailableVoucher()
        availableCoupons.value.orEmpty()
    }

    /** Fetches the offer's used codes and lists them. */
    suspend fun refreshUsed() = refresh {
        fetchUsedVoucher()
        usedCoupons.value.orEmpty()
    }

    /** Fetches both and lists the codes to use, then the used ones. */
    suspend fun couponRefreshAll() = refresh {
        fetchAvailableVoucher()
        fetchUsedVoucher()
        availableCoupons.value.orEmpty() + usedCoupons.value.orEmpty()
    }

    /** Runs [load] with finished false, lists what it gives, and sets finished even when it fails. */
    private suspend fun refresh(load: suspend CouponCodeDetailsRepository.() -> List<DetailCouponCodes.DetailCouponCodeItem>) {
        couponService.finished.value = false
        try {
            couponService.visibleItems.value = couponService.load()
        } finally {
            couponService.finished.value = true
        }
    }

}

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

}

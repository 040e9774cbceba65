/*
 * Merges the repository's used and available coupon result streams into one LiveData of State that
 * holds both lists. Each source callback keeps the last successful list, ignores error and loading
 * results, and then publishes a new State built from both cached lists. A list that has never
 * loaded shows as empty. mergedCoupons must be initialised after the two source fields, because
 * its init block reads them from the view model.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.entity.CouponCodeItemEntity
import app.models.CouponCodesRepository
import app.support2.ResultError
import app.support2.ResultLoading
import app.support2.ResultSuccess
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CouponsViewModel: ViewModel(), KoinComponent {
    val couponService by inject<CouponCodesRepository>()

    private val usedCouponsSource = couponService.usedCouponCodes
    private val availableCouponsSource = couponService.availableCouponCodes


    /**
     * The suppression covers the casts of ResultSuccess data to List<CouponCodeItemEntity>?.
     */
    @Suppress("UNCHECKED_CAST")
    class CouponsLiveData(p: CouponsViewModel): MediatorLiveData<State>() {
        private var availableCoupons: List<CouponCodeItemEntity>? = null
        private var usedCoupons: List<CouponCodeItemEntity>? = null

        init {
            addSource(p.usedCouponsSource) { value ->
                usedCoupons =
                    when (value) {
                        is ResultError<*> -> usedCoupons
                        is ResultLoading<*> -> usedCoupons
                        is ResultSuccess<*> -> value.data as List<CouponCodeItemEntity>?
                    }

                // Example: used coupons succeed with 3 items before the available source emits, so
                // the result is State(availableCouponCodes = [], usedCouponCodes = those 3).
                this.value = State(
                    availableCouponCodes = availableCoupons ?: listOf(),
                    usedCouponCodes = usedCoupons ?: listOf()
                )
            }

            addSource(p.availableCouponsSource) { value ->
                availableCoupons =
                    when (value) {
                        is ResultError<*> -> availableCoupons
                        is ResultLoading<*> -> availableCoupons
                        is ResultSuccess<*> -> value.data as List<CouponCodeItemEntity>?
                    }

                this.value = State(
                    availableCouponCodes = availableCoupons ?: listOf(),
                    usedCouponCodes = usedCoupons ?: listOf()
                )
            }
        }
    }

    /**
     * Kotlin runs property initialisers in declaration order. If this field moved above the source
     * fields, addSource would receive null sources.
     */
    val mergedCoupons = CouponsLiveData(this)

    data class State(
        val availableCouponCodes: List<CouponCodeItemEntity>,
        val usedCouponCodes: List<CouponCodeItemEntity>
    )
}

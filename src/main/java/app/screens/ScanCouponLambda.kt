/*
 * Callback for the scan coupon screen. It clears the activity's loading state, then launches a
 * coroutine in the given scope that runs ScanCouponBottomSheetCoroutine with the bottom sheet
 * state.
 */
package app.screens

import com.altetor.qoqa.views.fragments.ScanCouponFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScanCouponLambda(
    public val fragment: ScanCouponFragment,
    public val coroutineScope: kotlinx.coroutines.CoroutineScope,
    public val couponHolder: androidx.compose.material.ModalBottomSheetState,
) : Lambda<Job>(0), Function0<Job> {
    /**
     * The returned Job lets the caller cancel or await the launched work.
     */
    public override fun invoke(): Job {
        this@ScanCouponLambda.fragment.mainActivity.setLoading(false)
        // Loading is cleared before the coroutine starts. The launch result is returned.
        return coroutineScope.launch { ScanCouponBottomSheetCoroutine(couponHolder) }
    }
}

package app.screens

import com.altetor.qoqa.views.fragments.ScanCouponFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class ScanCouponLambda(
    public val fragment: ScanCouponFragment,
    public val coroutineScope: kotlinx.coroutines.CoroutineScope,
    public val couponHolder: androidx.compose.material.ModalBottomSheetState,
) : Lambda<Any>(0), Function0<Any> {
    public override fun invoke(): Any {
        this@ScanCouponLambda.fragment.mainActivity.setLoading(false)
        // Loading is cleared before the coroutine starts. The launch result is returned, which is
        // why the return type is Any.
        return coroutineScope.launch { ScanCouponBottomSheetCoroutine(couponHolder) }
    }
}

package app.screens

import com.altetor.qoqa.views.fragments.ScanCouponFragment
import kotlin.jvm.internal.Lambda

class ScanCouponLambda(
    public val fragment: ScanCouponFragment,
    public val coroutineScope: dw.e0_2,
    public val couponHolder: a2.u3_2,
) : Lambda<Any>(0), Function0<Any> {
    public override fun invoke(): Any {
        this@ScanCouponLambda.fragment.getMainActivity().setLoading(false)
        // Loading is cleared before the coroutine starts. The launch result is returned, which is
        // why the return type is Any.
        return dw.f_2.d(coroutineScope, null, 0, ScanCouponBottomSheetCoroutine(couponHolder, null), 3)
    }
}

package app.screens

import com.altetor.qoqa.views.fragments.ScanCouponFragment

class ScanCouponAction(
    private val fragment: ScanCouponFragment,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val hostState: a2.u3_2
) : () -> Any? {
    override fun invoke(): Any? {
        // N(true) is called before the coroutine is launched.
        fragment.l0().N(true)
        // The result of the launch is returned to the caller.
        return dw.f_2.d(coroutineScope, null, 0, CloseBottomSheetCoroutine(hostState, null), 3)
    }
}

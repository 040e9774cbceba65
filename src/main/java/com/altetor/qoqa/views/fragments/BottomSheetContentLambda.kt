/*
 * Composable content with three arguments for a bottom sheet. It shows PaymentSuccessSheet with
 * true and a click handler that wraps the given BottomSheetCloseLambda, and it reuses the same
 * handler instance while the callback stays equal.
 */
package com.altetor.qoqa.views.fragments

import app.checkout.PaymentSuccessSheet
import kotlin.jvm.internal.Lambda

class BottomSheetContentLambda(closeLambda: BottomSheetCloseLambda) : Lambda<Unit>(3), (s1.t_2, d2.g_2, Int) -> Unit {
    /**
     * Typed as () -> Boolean, so BottomSheetCloseLambda must return a Boolean;
     * InvokeCallbackLambda later discards that value.
     */
    private val onClose: () -> Boolean = closeLambda

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: s1.t_2, composer: d2.g_2, changed: Int) {
        // When the change mask test and composer.r() both pass, only composer.v() runs and the
        // sheet is not built in this pass.
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
        } else {
            composer.e(1157296644)
            val callback = onClose
            val callbackChanged = composer.H(callback)
            var remembered = composer.f()
            // Remember the click handler until the callback changes
            if (callbackChanged || remembered == d2.g_2.a_2.a) {
                remembered = InvokeCallbackLambda(callback)
                composer.A(remembered)
            }
            composer.F()
            PaymentSuccessSheet.showPaymentSuccess(true, remembered as () -> Unit, composer, 6)
        }
    }
}

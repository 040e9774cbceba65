/*
 * Acts as a composable lambda for the payment-success bottom sheet. It reads the current
 * `loginMode` and `email` holders and, only when a mode is set, calls the same-named composable
 * function. It passes that function the mode, the email and a submit callback. The callback wraps
 * `onSubmit` in a `SubmitCallback` and is remembered in the composer, so recompositions reuse one
 * instance.
 */
package app.checkout2

import androidx.compose.runtime.Composer
import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment

class BottomSheetContent(
    val loginMode: d2.k1<AuthScreen?>,
    val fragment: CheckoutPaymentSuccessFragment,
    val onSubmit: () -> dw.k1,
    val email: d2.k1<String>
) : Function3<s1.t_2, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: s1.t_2, composer: Composer, changed: Int) {
        // The body is skipped only when the masked change flags equal 16 and the composer reports
        // that it may skip. Otherwise the state is read again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val loginMode = this.loginMode.value
            if (loginMode != null) {
                val email = email.value
                // Remembers the submit callback keyed on onSubmit
                composer.startReplaceableGroup(1157296644)
                val invalid = composer.changed(onSubmit)
                var callback = composer.rememberedValue()
                // A new `SubmitCallback` is built only when `onSubmit` differs from the last
                // composition or nothing has been remembered yet.
                if (invalid || callback === Composer.Empty) {
                    callback = SubmitCallback(onSubmit)
                    composer.updateRememberedValue(callback)
                }
                composer.endReplaceableGroup()
                // This resolves to a function named `BottomSheetContent`, not to this class's
                // constructor.
                app.checkout2.BottomSheetContent(loginMode, callback as () -> Unit, email, composer, 4096)
            }
        }
    }
}

/*
 * Wraps a login trigger as a no-argument function for the payment-success fragment's
 * dialogManager.
 */
package app.checkout2

import android.content.Context
import androidx.activity.result.ActivityResultRegistryOwner
import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment

class LaunchResultAction(val context: Context, val fragment: CheckoutPaymentSuccessFragment) : Function0<Unit> {
    /**
     * The call does nothing unless the stored context is an ActivityResultRegistryOwner.
     */
    override fun invoke() {
        (this.context as? ActivityResultRegistryOwner ?: return).let { context ->
            fragment.dialogManager.login(context)
        }
    }
}

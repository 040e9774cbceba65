/*
 * Wraps the launch of an activity-for-result as a plain no-argument function. On each call it asks
 * the fragment's intentHelper for an intent and hands it to the given launcher.
 */
package app.checkout2

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment

class LaunchIntentAction(
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val fragment: CheckoutPaymentSuccessFragment
) : () -> Unit {
    override fun invoke() {
        // A new intent is created on every invocation.
        val intent = fragment.intentHelper.createIntent()
        launcher.launch(intent)
    }
}

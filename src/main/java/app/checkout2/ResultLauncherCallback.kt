/*
 * Passes a sign-in activity result's data to GoogleSignInHelper along with the fragment's
 * intentHelper, and drops the result when fragment.activity is null.
 */
package app.checkout2

import androidx.activity.result.ActivityResult
import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment
import app.deeplink.GoogleSignInHelper

public class ResultLauncherCallback(private val fragment: CheckoutPaymentSuccessFragment) :
    Function1<ActivityResult, Unit> {
    public override operator fun invoke(result: ActivityResult) {
        val activity = fragment.activity
        if (activity != null) {
            GoogleSignInHelper.handleSignInIntent(fragment.intentHelper, result.data, activity)
        }
    }
}

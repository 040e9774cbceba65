/*
 * Given a Usercentrics ready status, builds the consent dialog from banner settings, routes its
 * result to ConsentHandler and shows it through OpenDialogAction unless the host activity is
 * finishing.
 */
package app.deeplink

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.consent4.BannerSettings
import app.consent4.ConsentDialogController
import app.consent4.GeneralStyleSettings
import app.consent4.OpenDialogAction
import app.consent4.UsercentricsInitializer
import com.usercentrics.sdk.UsercentricsReadyStatus

class UsercentricsConsentRoute(
    private val consentSdk: GeneralStyleSettings,
    private val activity: FragmentActivity,
    private val consentManager: ConsentManager,
) : Function1<UsercentricsReadyStatus, Unit> {
    override fun invoke(status: UsercentricsReadyStatus) {
        val releaseSettings = BannerSettings(consentSdk)
        // The result callback is set before showing so that a choice made in the dialog reaches
        // ConsentManager.
        val dialogController = ConsentDialogController(activity, releaseSettings).apply {
            onResult = ConsentHandler(consentManager)
        }
        val showConsentDialog = OpenDialogAction(
            controller = dialogController,
            uc = UsercentricsInitializer.getService(),
        )
        // A controller context that is not an Activity skips the finishing check, and the dialog
        // is still attempted.
        val dialogActivity = dialogController.context as? Activity
        if (dialogActivity == null || !dialogActivity.isFinishing) {
            // Anything thrown while showing the dialog is logged here.
            runCatching { showConsentDialog() }
                .onFailure { Log.w("UsercentricsConsentRoute", "Showing the consent dialog failed", it) }
        }
    }
}

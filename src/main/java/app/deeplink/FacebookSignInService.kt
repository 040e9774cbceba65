/*
 * Drives Facebook login and exchanges the resulting token through the user model. onCreate needs
 * to register the callback on callbackManager before startLogin begins the flow, because results
 * come back through that same manager. startLogin checks the stored consent flag, logs out any
 * existing session and asks for the email permission. On success a progress dialog is shown while
 * a main-thread coroutine calls loginWithProvider, and failures become alert dialogs and are
 * reported. Facebook errors show a generic message, and a cancelled login does nothing.
 */
package app.deeplink

import android.app.Activity
import app.models.AppPreferences
import app.models.UserModel
import app.support2.ViewUtils as ErrorUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import logging.Logger2
import ch.alpsoft.qoqa.ui.R
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

class FacebookSignInService(val userModel: UserModel, val configModel: AppPreferences) {

    /**
     * Passed unchanged to loginWithProvider. Nothing in this class assigns it, so it stays null
     * unless it is set from outside, and the same holds for accessToken.
     */
    var nonce: String? = null
    var accessToken: String? = null
    val callbackManager = CallbackManagerImpl()
    val loginTracker = LoginTracker()

    fun startLogin(activity: androidx.activity.result.ActivityResultRegistryOwner) {

        val devicePreferences = configModel.devicePreferences
        // A missing preference counts as consent because the default here is true, so only an
        // explicit false stops the login.
        val consentGiven = devicePreferences.preferences.getBoolean(devicePreferences.consentFacebookSignInKey, true)
        if (!consentGiven) {
            Logger2.log("User not given consent to Facebook!")
            return
        }

        // Logging out first discards any cached Facebook session, so the new login does not reuse
        // the previous token.
        val currentAccessToken = AccessToken.getCurrentAccessToken()
        if (currentAccessToken != null) {

            LoginManager.getInstance().logOut()
        }

        // Only the email read permission is requested. The result arrives through callbackManager,
        // so onCreate's callback must already be registered.
        LoginManager.getInstance().logInWithReadPermissions(
            activity,
            callbackManager,
            listOf("email")
        )
    }

    fun onCreate(activity: Activity) {

        // The activity is held weakly so a pending login does not keep it alive, and each callback
        // returns early once the activity is gone.
        val act = WeakReference(activity)

        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {

            override fun onSuccess(result: LoginResult) {

                val fbActivity = act.get() ?: return
                val token = result.accessToken.token
                // job is declared before the dialog so the cancel lambda can capture it. If the
                // dialog is cancelled before the launch below assigns job, job is still null and
                // nothing is cancelled.
                var job: Job? = null
                // Cancelling the progress dialog cancels the pending sign-in
                val dialog = ErrorUtils.showProgressDialog(fbActivity) { job?.cancel() }
                // A new scope on the main dispatcher is not tied to the activity lifecycle, and it
                // lets the dialogs below be shown directly.
                job = CoroutineScope(Dispatchers.Main).launch {

                    try {

                        // The dialog is dismissed here only when loginWithProvider returns without
                        // throwing.
                        userModel.loginWithProvider(token, nonce, this@FacebookSignInService.accessToken)
                        dialog?.let { ErrorUtils.dismissDialog(it) }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {

                        dialog?.let { ErrorUtils.dismissDialog(it) }
                        if (e is HttpException) {
                            // Only the first parsed error is used, and its detail becomes the
                            // message. For example, the detail "Email taken" gives "Email taken".
                            // No errors, or a null or empty detail, leave the message null.
                            val error = ErrorUtils.parseErrors(e).firstOrNull()
                            val message = error?.let {
                                listOf(it.detail).filter { detail -> !detail.isNullOrEmpty() }.joinToString(": ")
                            }
                            MaterialAlertDialogBuilder(fbActivity, ErrorUtils.dialogTheme(fbActivity))
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        } else {
                            MaterialAlertDialogBuilder(fbActivity, ErrorUtils.dialogTheme(fbActivity))
                                .setMessage(R.string.fb_connect_error)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        }
                        // Every failure other than cancellation is reported after its dialog is
                        // shown, whether or not it is an HTTP error.
                        Logger2.report(e)
                    }
                }
            }

            // Facebook-side failures show the generic connect error and are neither logged nor
            // reported.
            override fun onError(error: FacebookException) {

                val fbActivity = act.get() ?: return
                MaterialAlertDialogBuilder(fbActivity, ErrorUtils.dialogTheme(fbActivity))
                    .setMessage(R.string.fb_connect_error)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }

            // A login the user cancelled shows nothing and logs nothing.
            override fun onCancel() {
            }
        })
    }
}

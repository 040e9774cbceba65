package app.deeplink

import timber.log.Timber
import android.app.Activity
import app.support2.ViewUtils.dialogTheme
import app.support2.parseErrors
import ch.alpsoft.qoqa.ui.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Any failure of loginWithGoogle leads to a Google sign-out. Silent attempts only log; others call
 * onDismiss and show a dialog.
 * The login may end after the user has left and the activity is finishing or gone: no dialog then, it has no window.
 */
internal suspend fun GoogleSignInHelper.handleSignInResult(
    idToken: String,
    activity: Activity,
    trySilently: Boolean,
    onDismiss: (() -> Unit)?
) {
    try {
        userModel.loginWithGoogle(idToken, pendingLoginName, pendingLoginSecret)
    } catch (e: Exception) {

        // Sign out of Google with a copy of the default sign-in options
        val signOutOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        GoogleSignIn.getClient(activity, signOutOptions).signOut()

        // Silent attempts stop after logging, with no onDismiss call and no dialog.
        if (trySilently) {
            Timber.e(e)

            return
        }

        onDismiss?.invoke()

        if (e is HttpException) {
            val errors = parseErrors(e)
            val errorList = errors.errors
            if (!errorList.isNullOrEmpty()) {
                // Callers launch this on Dispatchers.IO, so the dialog is built and shown on Main.
                withContext(Dispatchers.Main) {
                    if (activity.isFinishing || activity.isDestroyed) return@withContext
                    val builder = MaterialAlertDialogBuilder(activity, dialogTheme(activity))
                    val firstError = errors.firstOrNull()
                    val message = if (firstError != null) {
                        // A single element gets no separator, and a null or blank detail gives an
                        // empty message.
                        arrayOf(firstError.detail).filterNot { it.isNullOrBlank() }.joinToString(": ")
                    } else {
                        null
                    }
                    builder.setMessage(message)
                    builder.setPositiveButton(android.R.string.ok, null).show()
                }

                // Server errors replace the generic message, and this path does not log the
                // exception.
                return
            }
        }

        val builder = MaterialAlertDialogBuilder(activity, dialogTheme(activity))
        builder.setMessage(R.string.google_connect_error)
        val dialogBuilder = builder.setPositiveButton(android.R.string.ok, null)
        withContext(Dispatchers.Main) {
            if (activity.isFinishing || activity.isDestroyed) return@withContext
            dialogBuilder.show()
        }

        // Only the generic error path logs the exception.
        Timber.e(e)
    }
}

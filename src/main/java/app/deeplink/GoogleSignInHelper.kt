/*
 * Drives Google sign-in and passes the resulting id token to the user model's Google login.
 * createSignInClient must run first, because signInIntent and trySilentSignIn2 read the client it
 * builds and do nothing until then: the intent is null, or the call returns early. The interactive
 * path feeds the activity result to handleSignInIntent, and the silent path registers a completion
 * listener. Both reach handleSignInTask, which extracts a non-blank id token and launches
 * handleSignInResult on an IO coroutine. pendingLoginName and pendingLoginSecret are read only
 * when that login runs, so they must be set before it.
 */
package app.deeplink

import timber.log.Timber
import android.app.Activity
import android.content.Intent
import app.models.UserModel
import app.support2.ViewUtils.dialogTheme
import ch.alpsoft.qoqa.ui.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.disposables.CompositeDisposable
import com.altetor.qoqa.QoqaApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GoogleSignInHelper(val userModel: UserModel) {
    /**
     * Null until createSignInClient runs, and each call to that method replaces it.
     */
    private var signInClient: GoogleSignInClient? = null

    val disposables = CompositeDisposable()

    fun createSignInClient(activity: Activity) {
        // Google client id from the app configuration
        val clientId =
            QoqaApp.INSTANCE.getGoogleClientId()
        // The default sign-in (id and profile) plus the e-mail, with an id token for the config
        // client id; the builder rejects a second, different server client id.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(clientId)
            .build()

        signInClient = GoogleSignIn.getClient(activity, gso)
    }

    /**
     * Extra name and secret forwarded unchanged with the token to loginWithGoogle; they are null
     * when not set.
     */
    var pendingLoginName: String? = null
    var pendingLoginSecret: String? = null

    /**
     * Null while no client exists; the result data of this intent is what handleSignInIntent
     * expects.
     */
    val signInIntent: Intent?
        get() = signInClient?.signInIntent

    /**
     * Any throwable raised outside the task's own ApiException is logged and swallowed here, with
     * no dialog. Failures carried by the task go through handleSignInTask as an interactive
     * attempt, which shows a dialog.
     */
    fun handleSignInIntent(data: Intent?, activity: Activity) {
        try {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInTask(task, trySilently = false, activity = activity)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Returns at once if createSignInClient has not run. The listener is registered against the
     * activity, so the Tasks API drops it when that activity stops.
     */
    fun trySilentSignIn2(activity: Activity) {
        val client = signInClient ?: return
        // A saved sign-in still valid for these options is reused; otherwise a silent request is
        // sent (the SDK fails it at once when no implementation is available).
        client.silentSignIn().addOnCompleteListener(activity) { task ->
            handleSignInTask(task, trySilently = true, activity = activity)
        }
    }

    /**
     * Covers three outcomes. A non-blank token starts the login; a null or blank token is only
     * logged; an ApiException is handled in the catch block.
     */
    private fun handleSignInTask(
        it: Task<GoogleSignInAccount>,
        trySilently: Boolean = false,
        activity: Activity,
        onDismiss: (() -> Unit)? = null
    ) {
        try {
            // getResult with an exception class rethrows a failed task's ApiException as is, so it
            // reaches the catch block below. A whitespace-only token counts as missing.
            val idToken =
                it.getResult(ApiException::class.java)?.idToken?.takeIf { !it.isBlank() }
            if (idToken != null) {
                // Each login gets a new, unowned scope, so the job runs on after the activity
                // finishes. For that reason handleSignInResult checks the activity before it shows
                // a dialog.
                CoroutineScope(Dispatchers.IO).launch {
                    handleSignInResult(idToken, activity, trySilently, onDismiss)
                }
            } else {
                Timber.e("No idToken?!")
            }
        } catch (e: ApiException) {
            // SIGN_IN_REQUIRED is the normal result of a silent attempt with no saved account, so
            // it is not logged.
            if (e.statusCode != CommonStatusCodes.SIGN_IN_REQUIRED) {
                Timber.e(e)
            }

            // Silent failures stay quiet. An interactive failure shows the generic error dialog on
            // the thread that delivered the result.
            if (!trySilently) {
                onDismiss?.invoke()

                val builder = MaterialAlertDialogBuilder(activity, dialogTheme(activity))
                builder.setMessage(R.string.google_connect_error)
                builder.setPositiveButton(android.R.string.ok, null).show()
            }
        }
    }
}

package app.deeplink

import timber.log.Timber
import android.app.Activity
import app.util.dialogTheme
import app.util.parseErrors
import ch.alpsoft.qoqa.ui.R
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.ArrayList
import java.util.HashSet

/**
 * Any failure of loginWithGoogle leads to a Google sign-out. Silent attempts only log; others call
 * onDismiss and show a dialog.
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
        val defaultOptions = GoogleSignInOptions.O
        yd.o_2.h(defaultOptions)
        val scopes = HashSet(defaultOptions.E)
        val account = defaultOptions.F
        val extensions = GoogleSignInOptions.N(defaultOptions.L)
        // Same scope rules as in createSignInClient: R is dropped when S is present, and Q is
        // added when G holds.
        if (scopes.contains(GoogleSignInOptions.S)) {
            val scope = GoogleSignInOptions.R
            if (scopes.contains(scope)) {
                scopes.remove(scope)
            }
        }
        if (defaultOptions.G && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.Q)
        }
        val signOutOptions = GoogleSignInOptions(
            3, ArrayList(scopes), account, defaultOptions.G, defaultOptions.H, defaultOptions.I,
            defaultOptions.J, defaultOptions.K, extensions, defaultOptions.M
        )
        sd.a_2(activity, signOutOptions).d()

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
                    val builder = dg.b_2(activity, dialogTheme(activity))
                    val firstError = errors.firstOrNull()
                    val message = if (firstError != null) {
                        // A single element gets no separator, and a null or blank detail gives an
                        // empty message.
                        arrayOf(firstError.detail).filterNot { it.isNullOrBlank() }.joinToString(": ")
                    } else {
                        null
                    }
                    builder.a.f = message
                    builder.setPositiveButton(android.R.string.ok, null).b()
                }

                // Server errors replace the generic message, and this path does not log the
                // exception.
                return
            }
        }

        val builder = dg.b_2(activity, dialogTheme(activity))
        builder.d(R.string.google_connect_error)
        val dialogBuilder = builder.setPositiveButton(android.R.string.ok, null)
        withContext(Dispatchers.Main) {
            dialogBuilder.b()
        }

        // Only the generic error path logs the exception.
        Timber.e(e)
    }
}

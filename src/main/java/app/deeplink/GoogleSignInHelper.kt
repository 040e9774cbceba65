package app.deeplink

import timber.log.Timber
import android.app.Activity
import android.content.Intent
import app.models.UserModel
import app.util.dialogTheme
import ch.alpsoft.qoqa.ui.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.altetor.qoqa.QoqaApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashSet

/**
 * signInIntent and trySilentSignIn2 do nothing useful until createSignInClient has set a client.
 */
internal class GoogleSignInHelper(val userModel: UserModel) {
    private var signInClient: sd.a_2? = null

    private val disposables = cs.a_2()

    fun createSignInClient(activity: Activity) {
        val defaultOptions = GoogleSignInOptions.O
        yd.o_2.h(defaultOptions)
        val scopes = HashSet(defaultOptions.E)
        val account = defaultOptions.F
        val extensions = GoogleSignInOptions.N(defaultOptions.L)
        // Google client id from the app configuration
        val clientId =
            QoqaApp.appConfig().googleClientId
        yd.o_2.e(clientId)
        val previousClientId = defaultOptions.J
        // Passes only when the default options carry no client id, or the same one as the config.
        yd.o_2.a(
            "two different server client ids provided",
            previousClientId == null || previousClientId == clientId
        )
        scopes.add(GoogleSignInOptions.P)
        if (scopes.contains(GoogleSignInOptions.S)) {
            val scope = GoogleSignInOptions.R
            if (scopes.contains(scope)) {
                scopes.remove(scope)
            }
        }
        // P was just added, so the set is never empty and Q is always added.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.Q)
        }

        // The fourth argument is forced to true, and the config client id replaces the default
        // one.
        val gso = GoogleSignInOptions(
            3, ArrayList(scopes), account, true, defaultOptions.H, defaultOptions.I,
            clientId, defaultOptions.K, extensions, defaultOptions.M
        )

        signInClient = sd.a_2(activity, gso)
    }

    /**
     * Both are sent along with the Google id token by handleSignInResult; they may be null.
     */
    var pendingLoginName: String? = null
    var pendingLoginSecret: String? = null

    /**
     * Null until createSignInClient has run.
     */
    val signInIntent: Intent?
        get() {
            val client = signInClient ?: return null
            val implementation = client.e()
            val options = client.d
            val context = client.a
            // The implementation code is reduced by one before matching, and any unlisted value
            // gets the NO_IMPL action.
            return when (implementation - 1) {
                2 -> {
                    val signInOptions = options as GoogleSignInOptions
                    td.o_2.a.a("getFallbackSignInIntent()")
                    td.o_2.a(context, signInOptions).apply {
                        action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                    }
                }
                3 -> td.o_2.a(context, options as GoogleSignInOptions)
                else -> {
                    val signInOptions = options as GoogleSignInOptions
                    td.o_2.a.a("getNoImplementationSignInIntent()")
                    td.o_2.a(context, signInOptions).apply {
                        action = "com.google.android.gms.auth.NO_IMPL"
                    }
                }
            }
        }

    /**
     * Throwables from reading the result or handling it are only logged.
     */
    fun handleSignInIntent(data: Intent, activity: Activity) {
        try {
            val task = com.google.android.gms.auth.api.signin.a_2.a(data)
            handleSignInTask(task, trySilently = false, activity = activity)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Returns without a client. Otherwise the outcome always goes through handleSignInTask in
     * silent mode, so it never shows a dialog.
     */
    fun trySilentSignIn2(activity: Activity) {
        val client = signInClient ?: return
        val apiClient = client.h
        val context = client.a
        val options = client.d as GoogleSignInOptions
        val noImplementation = client.e() == 3
        val logger = td.o_2.a
        logger.a("silentSignIn()")
        logger.a("getEligibleSavedSignInResult()")
        yd.o_2.h(options)
        val storage = td.p_2.b(context)
        val savedOptions = synchronized(storage) { storage.c }

        // A saved result is reused when the stored options cover the requested ones
        val savedResult: sd.b_2? = if (savedOptions != null &&
            savedOptions.F == options.F &&
            !options.H &&
            (!options.G || savedOptions.G && yd.m_2.a(options.J, savedOptions.J)) &&
            HashSet(ArrayList(savedOptions.E)).containsAll(HashSet(ArrayList(options.E)))
        ) {
            val savedAccount = td.p_2.b(context).a()
            // Reused only while the current epoch seconds stay below K minus 300. For example, K =
            // 10000 accepts up to 9699.
            if (savedAccount != null && System.currentTimeMillis() / 1000L < savedAccount.K - 300L) {
                sd.b_2(savedAccount, Status.I)
            } else {
                null
            }
        } else {
            null
        }

        // Checked in order: the saved result, then an immediate failure with status code 4, then a
        // fresh silent request.
        val pendingResult: xd.k_2<sd.b_2> = if (savedResult != null) {
            logger.a("Eligible saved sign in result found")
            val result: BasePendingResult<sd.b_2> = wd.h_2(apiClient)
            result.f(savedResult)
            xd.k_2(result)
        } else if (noImplementation) {
            // With no implementation, the failure is reported at once and no request is sent.
            val failedResult = sd.b_2(null, Status(4, null))
            val result: BasePendingResult<sd.b_2> = wd.h_2(apiClient)
            result.f(failedResult)
            xd.k_2(result)
        } else {
            logger.a("trySilentSignIn()")
            val request = td.i_2(apiClient, context, options)
            apiClient.b(request)
            xd.k_2(request)
        }

        val resultMapper = sd.a_2.k
        val completionSource = mf.h_2<GoogleSignInAccount>()
        pendingResult.b(yd.d0_2(pendingResult, completionSource, resultMapper))
        completionSource.a?.p(activity) { task ->
            handleSignInTask(task, trySilently = true, activity = activity)
        }
    }

    private fun handleSignInTask(
        it: mf.g_2<GoogleSignInAccount>,
        trySilently: Boolean = false,
        activity: Activity,
        onDismiss: (() -> Unit)? = null
    ) {
        try {
            // A missing or blank token is treated the same way and only logged.
            val idToken =
                it.k(ApiException::class.java)?.idToken?.takeIf { !it.isBlank() }
            if (idToken != null) {
                // A new IO scope is created per call, and handleSignInResult switches to Main
                // itself for its dialogs.
                CoroutineScope(Dispatchers.IO).launch {
                    handleSignInResult(idToken, activity, trySilently, onDismiss)
                }
            } else {
                Timber.e("No idToken?!")
            }
        } catch (e: ApiException) {
            // SIGN_IN_REQUIRED is kept out of the log, while every other API failure is logged.
            if (e.statusCode != CommonStatusCodes.SIGN_IN_REQUIRED) {
                Timber.e(e)
            }

            // Silent attempts never show this dialog; here it is shown on the calling thread.
            if (!trySilently) {
                onDismiss?.invoke()

                val builder = dg.b_2(activity, dialogTheme(activity))
                builder.d(R.string.google_connect_error)
                builder.setPositiveButton(android.R.string.ok, null).b()
            }
        }
    }
}

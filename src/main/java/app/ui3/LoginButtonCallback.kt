package app.ui3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * The captcha token provider LoginView hands to ConnectionViewModel.login: when the server asks
 * for a security check, it raises [asking] (LoginView then shows its TextInputDialog) and returns a
 * fresh [pending] answer, which the dialog completes with the text entered.
 */
class LoginButtonCallback(
    private val asking: MutableState<Boolean>,
    private val pending: MutableState<CompletableDeferred<String>>,
) : () -> Deferred<String> {
    override fun invoke(): Deferred<String> {
        pending.value = CompletableDeferred()
        asking.value = true
        return pending.value
    }
}

/** The same provider for a login started from the password field's keyboard action. */
typealias PasswordImeLoginCallback = LoginButtonCallback

/** The same provider for a login started with a saved One Tap credential. */
typealias OneTapLoginCallback = LoginButtonCallback

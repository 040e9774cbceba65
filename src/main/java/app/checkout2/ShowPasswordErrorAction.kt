package app.checkout2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CompletableDeferred

// Opens the input dialog and returns the value that the dialog will complete
class ShowPasswordErrorAction(private val loginInProgress: MutableState<Boolean>,
                              private val loginResult: MutableState<CompletableDeferred<String>>
) : Function0<CompletableDeferred<String>> {
    /**
     * Setting the flag makes the input dialog appear. The returned deferred is the one the
     * dialog's callback completes.
     */
    override fun invoke(): CompletableDeferred<String> {
        loginInProgress.value = true
        return loginResult.value
    }
}

package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

/** The recovery request as RecoverAccountAction launches it: [recoverAccount] with the deletion token. */
fun RecoverAccountCoroutine(viewModel: RecoverAccountViewModel, token: String): suspend CoroutineScope.() -> Unit =
    { recoverAccount(viewModel, token) }

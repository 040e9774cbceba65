package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

/** The recovery request as RecoverAccountAction launches it (written from its call): [recoverAccount] with the deletion token. */
fun RecoverAccountCoroutine(viewModel: RecoverAccountViewModel, token: String): suspend CoroutineScope.() -> Unit =
    { recoverAccount(viewModel, token) }

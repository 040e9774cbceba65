/*
 * Action with no arguments that starts sending a confirmation email in the view model's scope and
 * marks the email as sent straight away.
 */
package com.altetor.qoqa.views.fragments

import app.interop.ViewFinder
import app.support2.CoroutineErrorHandler
import app.viewmodel2.AccountRepoViewModel
import app.viewmodel2.SendConfirmationEmailContinuation
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class EmailAuthenticationLambda(
    private val fragment: NeedEmailAuthenticationFragment,
    private val verifiedState: MutableState<Boolean>,
    private val sentState: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel
        // verifiedState is set to true only if the continuation invokes this callback.
        val callback = SetTrueLambda(verifiedState)
        val viewModelScope = ViewFinder.viewModelScope(vm)
        viewModelScope.launch(CoroutineErrorHandler()) { SendConfirmationEmailContinuation(vm, callback)() }
        // Set right after the launch, before the coroutine finishes, so sentState is already true
        // even if the send later fails inside CoroutineErrorHandler.
        sentState.value = true
    }
}

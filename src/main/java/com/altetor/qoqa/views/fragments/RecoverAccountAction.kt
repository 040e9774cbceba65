/*
 * Recovery button action that starts account recovery with the deletion token held by the account
 * view model.
 */
package com.altetor.qoqa.views.fragments

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.viewmodel2.RecoverAccountCoroutine

internal class RecoverAccountAction(private val recoverAccountFragment: RecoverAccountFragment) : Function0<Unit> {
    override fun invoke() {
        val recoveryViewModel = recoverAccountFragment.recoveryViewModel

        val token = recoverAccountFragment.accountViewModel.requestDeletionToken
        // With no token, nothing happens. Otherwise loading is set true before the recovery
        // coroutine launches.
        if (token != null) {
            recoveryViewModel.loadingState.value = true
                recoveryViewModel.viewModelScope.launch(block = RecoverAccountCoroutine(recoveryViewModel, token))
        }
    }
}

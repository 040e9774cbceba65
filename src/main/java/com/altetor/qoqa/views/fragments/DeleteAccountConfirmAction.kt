/*
 * Delete button action. It always records the tap in confirmedState, and only when termsState
 * holds true does it push a deletion dialog, wired to a DeleteAccountRequestAction, onto the view
 * model's content state.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.viewmodel2.DeleteAccountDialogContent
import app.viewmodel2.DeleteAccountRequestAction

internal class DeleteAccountConfirmAction(private val deleteAccountFragment: DeleteAccountFragment,
                                         private val confirmedState: MutableState<Boolean>,
                                         private val termsState: State<Boolean?>) : Function0<Unit> {
    override fun invoke() {
        confirmedState.value = true
        if (termsState.value == true) {
            val viewModel = deleteAccountFragment.viewModel
            val requestAction = DeleteAccountRequestAction(viewModel)
            val dialogContent = DeleteAccountDialogContent(viewModel, requestAction)
            viewModel.contentState.let {
                // A null content value stays null, so in that case no dialog is pushed.
                it.value = it.value?.push(dialogContent)
            }
        }
    }
}

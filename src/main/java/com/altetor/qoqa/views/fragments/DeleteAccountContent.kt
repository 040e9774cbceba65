/*
 * Draws the deletion screen body in one scrolling column: a pending dialog, the fragment's
 * sections, a terms link and a delete button. The local termsConfirmed flag and the
 * showDeletionConfirm LiveData drive both TermsSection and the button's action.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import app.widgets.ButtonIcon
import app.models.LanguageModel
import app.models.WebsitesRepository
import app.ui.components.DismissableDialog
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import org.koin.androidx.compose.get
import app.offer3.TextLink
import app.offer3.TextLinkState
import app.ui3.ScrollIndicator

internal class DeleteAccountContent(private val deleteAccountFragment: DeleteAccountFragment) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, n: Int) {
        // When n masked with 11 equals 2 and the composer is skipping, nothing needs redrawing, so
        // the else branch skips the group.
        if (n and 11 != 2 || !composer.skipping) {

            val dialogState = deleteAccountFragment.viewModel.showDialog.observeAsState()
            // When peek() gives a value, it is invoked and the result is shown as a
            // DismissableDialog. With no LiveData value or a null peek, no dialog is drawn.
            dialogState.value?.peek()?.let { DismissableDialog(it()) }

            val scrollState = rememberScrollState()
            Column(modifier = Modifier.verticalScroll(scrollState)) {

                // Kept across recompositions. It starts false and DeleteAccountConfirmAction sets
                // it true on the first button tap.
                val termsConfirmedState = remember { mutableStateOf(false) }
                val showDeletionConfirmState = deleteAccountFragment.viewModel.showDeletionConfirm.observeAsState()
                Column(modifier = Modifier
                    .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 24.dp)) {

                    deleteAccountFragment.FormSection()
                    deleteAccountFragment.KeepItemsSection()

                    Spacer(modifier = Modifier.height(24.dp))

                    val scope = rememberCoroutineScope()
                    // Koin resolves these during composition for the terms link action.
                    val websitesRepository = get<WebsitesRepository>()
                    val languageModel = get<LanguageModel>()
                    val legalText = stringResource(R.string.other_legal_notices)
                    val termsBaseText = stringResource(R.string.account_delete_read_terms)
                    TextLink(state = TextLinkState(termsBaseText, null, false),
                        onClick = OpenTermsAction(scope, websitesRepository, deleteAccountFragment, languageModel, legalText))

                    Spacer(modifier = Modifier.height(36.dp))

                    // For example, after a tap while showDeletionConfirm is false, the flags are
                    // false and true. Once showDeletionConfirm is true, they are true and false.
                    deleteAccountFragment.TermsSection(showDeletionConfirmState.value == true,
                        showDeletionConfirmState.value != true && termsConfirmedState.value)

                    val buttonText = stringResource(R.string.account_deletion_cta)
                    // Always enabled: DeleteAccountConfirmAction decides on each tap whether the
                    // dialog is pushed.
                    StandardButton(state = StandardButtonState(label = buttonText,
                        icon = ButtonIcon.BIN,
                        enabled = true,
                        type = 2,
                        loading = false,
                        onClick = DeleteAccountConfirmAction(deleteAccountFragment, termsConfirmedState, showDeletionConfirmState)),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 36.dp))
                }
                // Shares the column's scroll state, so it follows the column's position.
                ScrollIndicator(scrollState)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

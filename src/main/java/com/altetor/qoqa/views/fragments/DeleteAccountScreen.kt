/*
 * Top composable of the account deletion screen. It shows a StateCard with the deletion title, a
 * close action from DeleteAccountNavAction and DeleteAccountContent as its body.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.res.stringResource
import ch.alpsoft.qoqa.ui.R
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard

internal class DeleteAccountScreen(private val deleteAccountFragment: DeleteAccountFragment) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, n: Int) {
        // Skips the whole group when n's masked flags equal 2 and the composer is skipping.
        if (n and 11 != 2 || !composer.skipping) {
            val title = stringResource(R.string.account_deletion_screen_title)
            StateCard(state = QaraqToolbarState(title = title,
                onClose = DeleteAccountNavAction(deleteAccountFragment)),
                content = composableLambda(composer, 1878729777, true, DeleteAccountContent(deleteAccountFragment)))
        }
        else composer.skipToGroupEnd()
    }
}

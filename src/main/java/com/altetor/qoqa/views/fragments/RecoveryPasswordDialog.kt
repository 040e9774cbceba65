/*
 * Composable content for the password recovery screen: a StateCard whose toolbar shows the
 * lost-password title and runs RecoveryPasswordNavigateUpAction as its action, with
 * RecoveryPasswordContent as the card body.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.alpsoft.qoqa.ui.R
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard

class RecoveryPasswordDialog(fragment: RecoveryPasswordFragment) : @Composable () -> Unit {
    val fragment: RecoveryPasswordFragment = fragment

    @Composable
    override fun invoke() {
        run {
            StateCard(QaraqToolbarState(stringResource(R.string.password_lost_title), action = RecoveryPasswordNavigateUpAction(fragment)), content = RecoveryPasswordContent(fragment))
        }
    }
}

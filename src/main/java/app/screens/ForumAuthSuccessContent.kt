/*
 * Builds the success dialog shown after forum phone authentication, wiring its main button to
 * phone verification and its tertiary button to going back.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.ForumNeedPhoneAuthenticationFragment

/**
 * Returns a composable lambda because stringResource needs a composition; every call re-resolves
 * the strings and builds fresh action objects.
 */
fun forumAuthSuccessContent(fragment: ForumNeedPhoneAuthenticationFragment): @Composable () -> FullScreenQaraqDialogState = {
    FullScreenQaraqDialogState(
        title = stringResource(R.string.need_auth_authenticated_success_title),
        message = stringResource(R.string.need_auth_authenticated_success_subtitle),
        buttonLabel = stringResource(R.string.need_auth_authenticated_success_button),
        buttonAction = ForumPhoneVerifyAction(fragment),
        tertiaryButtonAction = PhoneAuthBackAction(fragment),
        style = 2,
        showLogo = false
    )
}

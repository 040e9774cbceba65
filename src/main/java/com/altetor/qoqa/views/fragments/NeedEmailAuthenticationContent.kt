/*
 * Lays out the email verification screen in a scrollable column: a close button, an illustration,
 * a title, two explanations carrying the user's email, and the buttons below them. Three
 * MutableState holders owned by the caller drive it. Once isVerified is true, the terms checkbox
 * and the not-now button are hidden. termsAccepted feeds the checkbox and the resend button, and
 * errorShown controls the error dialog drawn after the column. The resend action is handed
 * errorShown and isVerified, the same holders this screen reads, so any change it makes to them
 * recomposes the screen.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import app.ui.components.CloseButton
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import app.ui.components.InputQaraqDialog
import app.ui.components.ShowDialog
import app.ui.components.StandardButtonState
import colors.AppTheme
import widgets.TermsCheckbox

@Composable
fun NeedEmailAuthenticationContent(errorShown: MutableState<Boolean>, fragment: NeedEmailAuthenticationFragment, view: ComposeView, isVerified: MutableState<Boolean>, termsAccepted: MutableState<Boolean>) {
            // small and large are dp sizes: 16 for the side padding and the short gaps, and 24 for
            // the top and bottom padding and the longer gaps.
            val small = 16f
            val large = 24f
            val padded = Modifier.verticalScroll(rememberScrollState()).padding(horizontal = small.dp, vertical = large.dp).fillMaxWidth()
            val nVFrag = fragment
            val composeView = view

            // Column layout node
            Column(padded) {

            // Top row with the close button
            Row(Modifier.fillMaxWidth()) {
                // The close action is built from the compose view, not from the fragment.
                CloseButton(onClick = ComposeViewPopBackLambda(composeView))
            }

            // Centered row with the illustration
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                Image(painterResource(R.drawable.need_authentication_otter), null)
            }

            Spacer(Modifier.height(small.dp))
            val notVerified = stringResource(
                R.string.need_auth_email_not_verified,
            )
            val titleStyle = AppTheme.typography.title
            val titleColor = AppTheme.colors.text.primary
            Text(notVerified, color = titleColor, style = titleStyle)
            Spacer(Modifier.height(small.dp))

            // Format string with email
            val email1 = nVFrag.userState.user?.email

            val firstExplanation = stringResource(
                R.string.need_auth_email_explanation_1,
                email1.toString()
            )
            val bodyStyle1 = AppTheme.typography.body
            Text(firstExplanation, color = AppTheme.colors.text.primary, style = bodyStyle1)
            Spacer(Modifier.height(large.dp))

            val email2 = nVFrag.userState.user?.email

            val secondExplanation = stringResource(
                R.string.need_auth_email_explanation_2,
                email2.toString()
            )
            val bodyStyle2 = AppTheme.typography.body
            Text(secondExplanation, color = AppTheme.colors.text.primary, style = bodyStyle2)
            Spacer(Modifier.height(large.dp))

            // Terms have to be accepted while the address is not verified
            if (!isVerified.value) {
                val legalNotices = stringResource(
                    R.string.other_legal_notices,
                )
                // Reading termsAccepted.value during composition makes the checkbox recompose
                // whenever that holder changes.
                val termsAccepted2 = termsAccepted.value
                val acceptTerms = stringResource(
                    R.string.need_auth_accept_terms,
                )
                // The toggle action gets the termsAccepted holder itself, the same state read for
                // the checkbox and for canResend. The terms action gets the legal notices title.
                TermsCheckbox.show(
                    termsAccepted2,
                    stringResource(R.string.forum_terms),
                    acceptTerms,
                    OpenTermsAction(nVFrag, composeView, legalNotices),
                    NeedEmailVisibilityToggle(nVFrag, termsAccepted),
                )
            }
            Spacer(Modifier.height(large.dp))

            // Example: terms accepted and not verified gives true. Once isVerified turns true this
            // becomes false and the resend button stays on screen, while the checkbox above and
            // the not-now button below are dropped.
            val canResend = termsAccepted.value && !isVerified.value
            val resendMail = stringResource(
                R.string.need_auth_resend_mail,
            )

            // canResend is passed to the resend button's state in the slot where the not-now
            // button passes a constant true.
            InputQaraqDialog(
                StandardButtonState(
                    resendMail,
                    null,
                    canResend,
                    2,
                    loading = false,
                    onClick = EmailAuthenticationLambda(nVFrag, errorShown, isVerified)
                ),
                Modifier.fillMaxWidth(),
            )

            // The not-now button is offered only while the address is unverified, and it navigates
            // up through the compose view.
            if (!isVerified.value) {
                Spacer(Modifier.height(small.dp))
                val notNow = stringResource(
                    R.string.need_auth_not_now,
                )
                InputQaraqDialog(
                    StandardButtonState(
                        notNow,
                        null,
                        true,
                        3,
                        loading = false,
                        onClick = ComposeViewNavigateUpLambda(composeView)
                    ),
                    Modifier.fillMaxWidth(),
                )
            }
            }

            // Error dialog shown when the mail could not be sent
            val errorMessage = stringResource(
                R.string.error_contact_server,
            )

            val okText = stringResource(
                android.R.string.ok,
            )

            val modSt = errorShown
            // The dismiss action is made once per errorShown holder and then reused.
            val function0 = remember(modSt) { SetFalseLambda(modSt) }

            // Message only: the second text is empty and the type is an error.
            val dlgState2 = FullScreenQaraqDialogState(
                errorMessage,
                "",
                okText,
                function0,
                type = DialogType.ERROR,
                showDismissButton = false,
                isVisible = errorShown
            )

            // The error dialog is composed on every pass, after and outside the scrolled column.
            // Whether it appears follows the errorShown holder passed as isVisible.
            ShowDialog(dlgState2)
}

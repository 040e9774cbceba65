/*
 * Renders the account prompt shown after payment: a message, a bold-name email reminder when
 * isDisc is set, the advantages block, the matching account-creation form, an info box and the
 * social login buttons. The isDisc flag picks the string resources, decides whether the reminder
 * appears and chooses which form composable runs. The caller's login callbacks reach LoginOptions
 * through remembered wrappers.
 */
package app.checkout2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ch.alpsoft.qoqa.ui.R

import components.InfoBoxSuggestion

import kotlinx.coroutines.Job

import theme.appColors
import theme.appTypography

import app.viewmodel2.CheckoutPaymentSuccessViewModel

@Composable
fun PaymentSuccessBody(
    viewModel: CheckoutPaymentSuccessViewModel,
    isDisc: Boolean,
    firstName: String?,
    navController: NavController,
    orderRef: String,
    currency: String?,
    openAdvantagesSheet: () -> Job,
    loginWithGoogle: () -> Unit,
    loginWithFacebook: () -> Unit
) {

    // This spacer sits outside the Column, so the parent that calls this composable lays it out.
    Spacer(modifier = Modifier.height(40.dp))

    Column(
        modifier = Modifier
            .background(appColors().background.secondary)
            .padding(horizontal = 16.dp, vertical = 40.dp)
    ) {

        val message = if (isDisc) {
            stringResource(R.string.payment_success_create_qoqa_disc_account)
        } else {
            stringResource(R.string.payment_success_create_qoqa_conn_account)
        }
        Text(
            text = message,
            modifier = Modifier.padding(bottom = 24.dp),
            color = appColors().text.muted,
            style = appTypography().body
        )

        if (isDisc) {
            val emailReminder = buildAnnotatedString {
                append(stringResource(R.string.payment_success_email_reminder_prefix))
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    // A null firstName becomes empty, which leaves only the two spaces in bold
                    // between the prefix and the suffix.
                    append(" ${firstName.orEmpty()} ")
                }
                append(stringResource(R.string.payment_success_email_reminder_sufix))
            }
            Text(
                text = emailReminder,
                modifier = Modifier.padding(bottom = 24.dp),
                color = appColors().text.muted,
                style = appTypography().bodySmall
            )
        }

        // The second argument is always true here, and openAdvantagesSheet is passed through
        // unchanged.
        Advantages(isDisc, true, openAdvantagesSheet)

        // Both forms get false as their last argument. Only the non-isDisc form gets orderRef and
        // currency, and only the isDisc form gets navController.
        if (isDisc) {
            CreateAuthStackedDiscovery(viewModel, firstName, navController, false)
        } else {
            CreateAuthStacked(viewModel, firstName, orderRef, currency, false)
        }

        Spacer(modifier = Modifier.height(40.dp))

        InfoBoxSuggestion()

        Spacer(modifier = Modifier.height(40.dp))

        // The remember is keyed on the callback, so the wrapper lambda is rebuilt only when a
        // different loginWithFacebook instance arrives, not on every recomposition.
        val onFBClick = remember(loginWithFacebook) {
            {
                loginWithFacebook()
            }
        }

        val onGoogleClick = remember(loginWithGoogle) {
            {
                loginWithGoogle()
            }
        }

        LoginOptions(
            isDisc = isDisc,
            onFBClick = onFBClick,
            onGoogleClick = onGoogleClick
        )
    }
}

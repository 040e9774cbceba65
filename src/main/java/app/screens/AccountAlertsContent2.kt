/*
 * Shows the account alerts screen inside a StateCard. The toolbar gets the localized alert title
 * and an AccountAlertsLambda bound to the fragment. The body invokes a new AccountAlertsScreen for
 * the same fragment each time it composes.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard

class AccountAlertsContent2(private val fragment: AccountAlertsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            StateCard(
                QaraqToolbarState(
                    title = stringResource(R.string.account_alert_title),
                    action = AccountAlertsLambda(fragment)
                ),
            ) { AccountAlertsScreen(fragment)() }
    }
}

/*
 * Finds the alerts fragment's nav controller and passes it to RequestMapper.navigate with the test
 * notification destination id and null as the third argument.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import app.payment.RequestMapper
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountAlertsFragment

class NavigateToTestNotificationLambda(val fragment: AccountAlertsFragment) : Function0<Unit> {
    override fun invoke() {
        val nav = NavHostFragment.findNavController(fragment)
        RequestMapper.navigate(nav, R.id.testNotificationFragment, null)
    }
}

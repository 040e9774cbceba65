/*
 * A no-argument callback that pops the alerts fragment's back stack and returns popBackStack's
 * Boolean as Any?.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.AccountAlertsFragment

class AccountAlertsLambda(private val fragment: AccountAlertsFragment) : () -> Any? {
    override fun invoke(): Any? = fragment.findNavController().popBackStack()
}

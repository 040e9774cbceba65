package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.AccountAlertsFragment

class AccountAlertsLambda(private val fragment: AccountAlertsFragment) : () -> Any? {
    override fun invoke(): Any? = z3_2.n(fragment).o()
}

package app.screens

import com.altetor.qoqa.views.fragments.AccountLanguageSwitchFragment

internal class AccountLanguageSwitchViewModelProvider(private val fragment: AccountLanguageSwitchFragment) : Function0<Any> {
    /**
     * Evaluated on every call, and nothing is cached in this class.
     */
    override fun invoke(): Any = androidx.compose.ui.platform.z3_2.n(fragment).o()
}

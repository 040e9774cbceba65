/*
 * On invoke, pops the fragment's navigation back stack and returns popBackStack's Boolean, which
 * is true only if a destination was popped.
 */
package app.screens

import androidx.navigation.fragment.findNavController

import com.altetor.qoqa.views.fragments.AccountLanguageSwitchFragment

internal class AccountLanguageSwitchViewModelProvider(private val fragment: AccountLanguageSwitchFragment) : Function0<Any> {
    override fun invoke(): Any = fragment.findNavController().popBackStack()
}

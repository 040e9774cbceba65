/*
 * Zero-argument callback that pops the given fragment's navigation back stack and returns
 * popBackStack's Boolean result.
 */
package app.screens

import androidx.navigation.fragment.findNavController

import com.altetor.qoqa.views.fragments.AccountDarkThemeFragment

import kotlin.jvm.internal.Lambda

class AccountDarkThemeViewModelLazy(
    private val fragment: AccountDarkThemeFragment,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = fragment.findNavController().popBackStack()
}

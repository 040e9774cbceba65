/*
 * Back action: pops the fragment's navigation back stack and returns popBackStack's Boolean result
 * as Any.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController

internal class AccountDiscountsNavProvider(private val accountDiscountsFragment: AccountDiscountsFragment) : Function0<Any> {
    override fun invoke(): Any = accountDiscountsFragment.findNavController().popBackStack()
}

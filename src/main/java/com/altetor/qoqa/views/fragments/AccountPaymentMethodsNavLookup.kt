/*
 * Zero-argument callback that pops the fragment's navigation back stack and returns popBackStack's
 * Boolean result, boxed as Any.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController

class AccountPaymentMethodsNavLookup(accountPaymentMethodsFragment: AccountPaymentMethodsFragment) : Function0<Any> {
    val mAccountPaymentMethodsFragment: AccountPaymentMethodsFragment = accountPaymentMethodsFragment

    override fun invoke(): Any = mAccountPaymentMethodsFragment.findNavController().popBackStack()
}

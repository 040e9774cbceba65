package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.z3_2

class AccountPaymentMethodsNavLookup(accountPaymentMethodsFragment: AccountPaymentMethodsFragment) : Function0<Any> {
    val mAccountPaymentMethodsFragment: AccountPaymentMethodsFragment = accountPaymentMethodsFragment

    /**
     * Evaluated anew on every invocation; nothing is cached here.
     */
    override fun invoke(): Any = z3_2.n(mAccountPaymentMethodsFragment).o()
}

package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.z3_2

class RegisterPaymentMethodsNavLookup(registerFragment: RegisterFragment) : Function0<Any> {
    val mRegisterFragment: RegisterFragment = registerFragment

    /**
     * Evaluated anew on every invocation; nothing is cached here.
     */
    override fun invoke(): Any = z3_2.n(mRegisterFragment).o()
}

/*
 * Zero-argument callback that pops the register fragment's navigation back stack, returning
 * popBackStack's Boolean result as Any.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController

class RegisterPaymentMethodsNavLookup(registerFragment: RegisterFragment) : Function0<Any> {
    val mRegisterFragment: RegisterFragment = registerFragment

    override fun invoke(): Any = mRegisterFragment.findNavController().popBackStack()
}

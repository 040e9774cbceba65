/*
 * Navigate-up callback for the password recovery screen; it returns popBackStack's Boolean, boxed
 * as Any.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda

class RecoveryPasswordNavigateUpAction(private val fragment: RecoveryPasswordFragment) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return fragment.findNavController().popBackStack()
    }
}

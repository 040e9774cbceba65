package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda

/**
 * Returns the result of o() on fragment.findNavController(), typed as Any.
 */
class GuestRegisterNavLambda(private val fragment: GuestRegisterFragment) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return fragment.findNavController().popBackStack()
    }
}

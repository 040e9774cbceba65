/*
 * A callback that pops the register fragment's back stack and returns popBackStack's Boolean
 * result typed as Any?.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda

internal class RegisterNavControllerLookup(
    private val fragment: RegisterFragment,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return fragment.findNavController().popBackStack()
    }
}

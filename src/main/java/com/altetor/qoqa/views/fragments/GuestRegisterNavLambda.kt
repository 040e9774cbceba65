package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.z3_2
import kotlin.jvm.internal.Lambda

/**
 * Returns the result of o() on z3_2.n(fragment), typed as Any.
 */
class GuestRegisterNavLambda(private val fragment: GuestRegisterFragment) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return z3_2.n(fragment).o()
    }
}

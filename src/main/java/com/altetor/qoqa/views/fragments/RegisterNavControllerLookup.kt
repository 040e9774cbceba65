package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.z3_2
import kotlin.jvm.internal.Lambda

internal class RegisterNavControllerLookup(
    private val fragment: RegisterFragment,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Looked up again on every call; the result is never cached.
     */
    override fun invoke(): Any? {
        return z3_2.n(fragment).o()
    }
}

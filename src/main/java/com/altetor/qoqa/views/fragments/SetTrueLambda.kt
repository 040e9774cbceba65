package com.altetor.qoqa.views.fragments

import d2.k1
import kotlin.jvm.internal.Lambda

/**
 * Sets the flag to true on every call, and repeated calls leave it true.
 */
class SetTrueLambda(private val flag: k1<Boolean>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        flag.setValue(true)
    }
}

package com.altetor.qoqa.views.fragments

import d2.k1
import kotlin.jvm.internal.Lambda

/**
 * Sets the flag to false, and repeated calls leave it false.
 */
class SetFalseLambda(private val flag: k1<Boolean>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        flag.setValue(false)
    }
}

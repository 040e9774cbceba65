/*
 * Function with no arguments that calls provider on every invocation and returns its k1 value
 * unchanged.
 */
package com.altetor.qoqa.views.fragments

import coroutines.k1
import kotlin.jvm.internal.Lambda

class InvokeAndCastLambda(private val provider: () -> k1) : Lambda<k1>(0), () -> k1 {
    override fun invoke(): k1 {
        return provider.invoke()
    }
}

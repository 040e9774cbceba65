/*
 * Turns a callback that returns a Boolean into a Unit callback by calling it and discarding the
 * result.
 */
package com.altetor.qoqa.views.fragments

import kotlin.jvm.internal.Lambda

class InvokeCallbackLambda(private val callback: () -> Boolean) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}

/*
 * A one-argument string callback that ignores its input and does nothing.
 */
package com.altetor.qoqa.views.fragments

import kotlin.jvm.internal.Lambda

internal object EmptyStringConsumer : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        // We do nothing
    }
}

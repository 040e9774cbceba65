/*
 * Action with no arguments that writes true into the given Compose state, so its readers
 * recompose.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class SetTrueLambda(private val flag: MutableState<Boolean>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}

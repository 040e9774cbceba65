package com.altetor.qoqa.views.fragments

import androidx.navigation.findNavController
import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument action bound to one ComposeView; Lambda(0) matches invoke's arity.
 */
class DisposeComposeAction(
    val composeView: ComposeView,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        composeView.findNavController().popBackStack()
    }
}

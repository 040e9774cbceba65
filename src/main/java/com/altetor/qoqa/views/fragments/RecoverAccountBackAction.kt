package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController

/** The recovery screen's toolbar back action, bound to its ComposeView. */
class RecoverAccountBackAction(private val view: ComposeView) : () -> Any? {
    override fun invoke(): Any? = view.findNavController().popBackStack()
}

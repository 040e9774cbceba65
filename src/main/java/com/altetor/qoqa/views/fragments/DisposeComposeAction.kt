package com.altetor.qoqa.views.fragments

import androidx.navigation.findNavController
import androidx.compose.ui.platform.ComposeView
import lt.a_2
import mt.l_2

/**
 * Zero-argument action bound to one ComposeView; l_2(0) matches invoke's arity.
 */
class DisposeComposeAction(
    val composeView: ComposeView,
) : l_2(0), a_2<ys.u_2> {
    override fun invoke(): ys.u_2 {
        composeView.findNavController().popBackStack()
        return ys.u_2.a
    }
}

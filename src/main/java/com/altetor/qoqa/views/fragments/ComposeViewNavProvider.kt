/*
 * Back action that finds the NavController from the ComposeView's view tree and pops its back
 * stack.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController

internal class ComposeViewNavProvider(private val composeView: ComposeView) : Function0<Any> {
    override fun invoke(): Any = composeView.findNavController().popBackStack()
}

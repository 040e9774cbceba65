/*
 * A no-argument callback that pops the navigation back stack found from the given ComposeView,
 * ignoring whether anything was popped.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.findNavController
import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.internal.Lambda

internal class NavigateUpAction(
    private val view: ComposeView,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        view.findNavController().popBackStack()
    }
}

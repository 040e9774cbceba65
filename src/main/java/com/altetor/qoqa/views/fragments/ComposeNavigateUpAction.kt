/*
 * Callback that pops the back stack of the navigation controller found from the given ComposeView;
 * the Boolean result is discarded.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.findNavController
import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.internal.Lambda

class ComposeNavigateUpAction(private val view: ComposeView) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        this.view.findNavController().popBackStack()
    }
}

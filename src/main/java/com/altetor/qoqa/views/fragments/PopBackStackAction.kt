/*
 * Pops the back stack of the navigation controller found from the given ComposeView, ignoring
 * popBackStack's Boolean result, the same as NavigateBackAction.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.findNavController
import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.internal.Lambda

class PopBackStackAction(
    val composeView: ComposeView
) : Lambda<Unit>(0), Function0<Unit> {

	override fun invoke() {
		composeView.findNavController().popBackStack()
	}
}

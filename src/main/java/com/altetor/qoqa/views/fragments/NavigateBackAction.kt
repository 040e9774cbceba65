package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.internal.Lambda

class NavigateBackAction(
    val composeView: ComposeView
) : Lambda<Unit>(0), Function0<Unit> {

	override fun invoke() {
		// Identical to PopBackStackAction; both resolve from composeView and call o().
		a.f_2.E(composeView).o()
	}
}

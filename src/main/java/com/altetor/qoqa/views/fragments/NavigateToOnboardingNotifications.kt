package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.z3_2
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

class NavigateToOnboardingNotifications(
    val fragment: HomeFragment
) : Lambda<Unit>(0), Function0<Unit> {

	override fun invoke() {
		// Opens onboardingNotificationsFragment, passing null for every remaining argument.
		z3_2.n(fragment).l(R.id.onboardingNotificationsFragment, null, null, null)
	}
}

/*
 * Opens the onboarding notifications destination through the home fragment's navigation
 * controller, passing no arguments, navigation options or navigator extras.
 */
package com.altetor.qoqa.views.fragments

import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda

class NavigateToOnboardingNotifications(
    val fragment: HomeFragment
) : Lambda<Unit>(0), Function0<Unit> {

	override fun invoke() {
		fragment.findNavController().navigate(R.id.onboardingNotificationsFragment, null, null, null)
	}
}

package com.altetor.qoqa.views.fragments

import d2.g_2
import kotlin.jvm.internal.Lambda
import app.ui3.OnboardingNotificationsCard
import app.ui3.OnboardingNotificationsCardState

class HomeFragmentItem(
    val fragment: HomeFragment
) : Lambda<Unit>(3), Function3<t1.g_2, g_2, Int, Unit> {

	override fun invoke(item: t1.g_2, composer: g_2, i: Int) {
		// With three parameters the mask is 0b0101_0001; the item is never read, so every item
		// shows the same card.
		if (i.and(0b0101_0001) != 0b0001_0000 || !composer.r()) {
			OnboardingNotificationsCard(OnboardingNotificationsCardState(NavigateToOnboardingNotifications(fragment)), composer, 0)
		} else {
			composer.v()
		}
	}
}

package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui3.OnboardingNotificationsCard
import app.ui3.OnboardingNotificationsCardState

class HomeFragmentItem(
    val fragment: HomeFragment
) : @Composable (LazyItemScope) -> Unit {

	@Composable
	override fun invoke(item: LazyItemScope) {
		// The item is never read, so every item shows the same card.
		OnboardingNotificationsCard(OnboardingNotificationsCardState(NavigateToOnboardingNotifications(fragment)))
	}
}

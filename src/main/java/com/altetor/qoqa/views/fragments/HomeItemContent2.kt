/*
 * Renders one lazy list item: an onboarding card padded 16.dp horizontally, then a 48.dp spacer.
 * Clicking the card runs HomeOnboardingNavigation for the home fragment, and closing it does
 * nothing.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.OnboardingCardNotificationState
import app.ui3.OnboardingNotificationCard

class HomeItemContent2(val homeFragment: HomeFragment) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The shared UnitNoOpLambda instance serves as the close handler, so no new lambda is
        // allocated per call.
        val bannerState = OnboardingCardNotificationState(onClick = HomeOnboardingNavigation(homeFragment), onClose = UnitNoOpLambda.instance)
        OnboardingNotificationCard(
            bannerState,
            Modifier.padding(horizontal = 16.dp)
        )
        Spacer(Modifier.height(48.dp))
    }
}

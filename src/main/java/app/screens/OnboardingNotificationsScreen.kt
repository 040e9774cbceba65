/*
 * Draws the notification onboarding screen as one scrolling column on the theme's screen
 * background. Its close action and its rows come from the OnboardingNotificationsState passed in.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.CloseButton
import app.ui.components.StatusBannerKt
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme

/**
 * The notification onboarding screen: a close button (state.onClose), a title, and one switch row
 * per push topic of state.items.
 */
@Composable
fun showOnboardingNotifScreen(state: OnboardingNotificationsState) {
    // Scroll comes before padding in the chain, so the 16dp inset is part of the scrolled content
    // and moves with it.
    Column(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.screen)
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // Arrangement.End puts the single close button at the trailing edge of the full-width row.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            CloseButton(onClick = state.onClose)
        }
        Text(
            stringResource(R.string.onboarding_notification_card_title),
            color = AppTheme.colors.content.primary,
            style = AppTheme.typography.title,
        )
        Spacer(Modifier.height(16.dp))
        // Each item gets one StatusBannerKt followed by an 8dp gap, so the last banner also ends
        // with 8dp. With no items, the screen ends at the 16dp spacer under the title.
        for (item in state.items) {
            StatusBannerKt(item)
            Spacer(Modifier.height(8.dp))
        }
    }
}

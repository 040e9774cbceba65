/*
 * Compose content for the main activity, showing NotificationsModal with the activity's password
 * recovery visibility and the activity itself.
 */
package com.altetor.qoqa.views.activities

import androidx.compose.runtime.Composable
import app.ui3.NotificationsModal

internal class MainActivityComposable(
    private val activity: MainActivity
) {
    @Composable
    operator fun invoke() {
        NotificationsModal(activity.passwordRecoveryVisible, activity)
    }
}

/*
 * Composable that shows the network connection bar for the activity's connection state.
 */
package com.altetor.qoqa.views.activities

import androidx.compose.runtime.Composable
import mainui.NetworkConnectionBar

@Composable
fun MainActivityContent(activity: MainActivity) {
    NetworkConnectionBar(activity.networkConnectionState)
}

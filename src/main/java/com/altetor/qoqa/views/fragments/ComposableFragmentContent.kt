/*
 * Lays the live shopping player under a back button pinned to the top end corner, with 16 dp of
 * top and end padding. Because state.value is read inside the composable, the player follows each
 * new state. The button's action is built from the hosting ComposeView.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.ui.components.BackButton
import app.ui3.LiveShoppingPlayer
import app.ui3.LiveShoppingPlayerState

@Composable
fun LiveShoppingContent(
    state: State<LiveShoppingPlayerState>,
    composeView: ComposeView
) {
    // Outer box holding the player
    Box {
        LiveShoppingPlayer(state.value)
        // Inner box in the top end corner holding the back button
        val padding = 16f
        Box(Modifier.align(Alignment.TopEnd).padding(0.dp, padding.dp, padding.dp, 0.dp)) {
            BackButton(onClick = NavigateUpAction(composeView))
        }
    }
}

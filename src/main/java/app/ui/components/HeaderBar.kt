/*
 * Draws a 56 dp toolbar above caller-supplied content, with a back button, an optional countdown,
 * a centred logo and an optional connect button. The outer Box stacks the bar and a Column, and
 * the Column's 56 dp top padding makes the content start just below the bar. Each control takes
 * its behaviour from CheckoutToolbarState, where nullable fields or the show flag hide or disable
 * the matching piece.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme

@Composable
fun Content(
    state: CheckoutToolbarState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier applies only to this outer Box; the bar and content keep their own
    // sizing.
    Box(modifier) {
        Box(
            modifier = Modifier.height(56.dp).fillMaxWidth()
                .background(AppTheme.colors.background.primary)
                .padding(horizontal = 16.dp)
        ) {
            Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
                // The background is drawn with the same shape used for the clip, so the 36 dp
                // square looks rounded. clickable comes after clip, so the ripple is clipped too.
                // When backAction is null, clicking is disabled, and a tap does nothing and shows
                // no ripple.
                Box(
                    modifier = Modifier
                        .background(AppTheme.colors.background.secondary, AppTheme.shapes.button)
                        .clip(AppTheme.shapes.button)
                        .size(36.dp)
                        .clickable(enabled = state.backAction != null) { state.backAction?.invoke() },
                    contentAlignment = Alignment.Center
                ) {
                    // The "back" test tag lets UI tests find the icon; with a null
                    // contentDescription, accessibility services get no label for it.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_left),
                        contentDescription = null,
                        modifier = Modifier.height(24.dp).width(24.dp).testTag("back"),
                        tint = AppTheme.colors.content.icon
                    )
                }
                Spacer(Modifier.width(8.dp))
                // With no cartEndAt, the row holds only the back button and the spacer.
                state.cartEndAt?.let { end ->
                    Countdown(
                        CountdownTextState(end, null, AppTheme.colors.content.primary, AppTheme.typography.headline1)
                    )
                }
            }
            // Aligned to the bar Box rather than placed in the Row, so the logo stays centred
            // however wide the countdown grows.
            Icon(
                painter = painterResource(R.drawable.ic_logo_q),
                contentDescription = null,
                modifier = Modifier.height(24.dp).width(24.dp).align(Alignment.Center),
                tint = AppTheme.colors.content.secondary
            )
            // A null connectText falls back to an empty label, and a null connectAction makes the
            // click do nothing.
            if (state.showConnectButton) {
                InputQaraqDialog(
                    StandardButtonState(
                        state.connectText ?: "",
                        null,
                        true,
                        3,
                        2,
                        loading = false,
                        onClick = { state.connectAction?.invoke() }
                    ),
                    Modifier.align(Alignment.CenterEnd)
                )
            }
        }
        // Padding comes before background, so the divider colour fills only the area below the
        // bar, not the 56 dp behind it.
        Column(
            modifier = Modifier.padding(top = 56.dp)
                .background(AppTheme.colors.background.divider)
                .fillMaxWidth()
        ) {
            content()
        }
    }
}

/*
 * Draws one analysis step as a row with a status icon on the left and a title column on the right.
 * The step's status picks the icon and tint, drives a rotation animation, and decides whether
 * failure details appear. The rotation angle is held in `rotation` across status changes. Each
 * status builds a fresh Animatable that starts from that angle, and every animation frame writes
 * its value back into `rotation`, so the next status continues from the current angle.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.LocalAppColors
import colors.AppTheme

/**
 * One analysis step: a status icon (spinning while in progress) next to the step's title.
 * On failure the error text and, when an action is set, a button are shown below the title.
 */
@Composable
fun AnalysisStep(state: AnalysisStepState, modifier: Modifier = Modifier) {
    // The full-width modifier comes first and the caller's modifier is chained after it, so the
    // caller's padding or constraints apply on top of full width.
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val status = state.status
        // This `when` covers all four statuses. TO_DO and IN_PROGRESS get the same icon and accent
        // tint, so only the spin tells them apart.
        val (icon, tint) = when (status) {
            AnalysisStepState.StepStatus.TO_DO, AnalysisStepState.StepStatus.IN_PROGRESS ->
                R.drawable.ic_package_in_preparation to LocalAppColors.current.accent.base
            AnalysisStepState.StepStatus.SUCCESS ->
                R.drawable.ic_check_alt to LocalAppColors.current.success
            AnalysisStepState.StepStatus.FAILURE ->
                R.drawable.ic_cross_alt to LocalAppColors.current.error
        }

        // Only animatable is keyed on status; rotation keeps its angle, so no status change starts
        // again from 0 degrees.
        val rotation = remember { mutableStateOf(0f) }
        // A new Animatable is created whenever the status changes. It starts at the last stored
        // angle, so the icon shows no jump.
        val animatable = remember(status) { Animatable(rotation.value) }

        LaunchedEffect(status) {
            if (status == AnalysisStepState.StepStatus.IN_PROGRESS) {
                // Spin endlessly while the step is running
                animatable.animateTo(
                    rotation.value + 360f,
                    infiniteRepeatable(tween(1500, easing = LinearEasing), RepeatMode.Restart),
                ) {
                    // Each frame's angle is copied into `rotation` so that the next status change
                    // starts from where this spin stopped.
                    rotation.value = value
                }
            } else if (rotation.value > 0f) {
                // Let a previously spinning icon slow down to rest
                animatable.animateTo(
                    rotation.value + 50,
                    tween(250, easing = LinearOutSlowInEasing),
                ) {
                    // A step that never spun has a stored angle of 0 and stays still. One that
                    // stopped at 200° eases to 250° over 250 ms.
                    rotation.value = value
                }
            }
        }

        // The rotation reads the Animatable's current value. While idle, this is the angle the
        // Animatable was created with.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp).rotate(animatable.value),
            tint = tint,
        )

        Column {
            Text(
                state.title,
                color = AppTheme.colors.content.primary,
                style = AppTheme.typography.bodyStrong,
            )
            // The subtitle shows only on failure, and a null subtitle renders as empty text.
            if (status == AnalysisStepState.StepStatus.FAILURE) {
                Text(
                    state.subtitle ?: "",
                    color = AppTheme.colors.content.primary,
                    style = AppTheme.typography.body,
                )
                val onCtaClick = state.onCtaClick
                if (onCtaClick != null) {
                    // The remembered wrapper keeps the same lambda instance across recompositions
                    // until `onCtaClick` itself changes.
                    val onClick = remember(onCtaClick) { { onCtaClick() } }
                    StandardButton(
                        StandardButtonState(
                            state.ctaText,
                            null,
                            true,
                            2,
                            2,
                            endIcon = null,
                            loading = false,
                            onClick = onClick,
                        ),
                        Modifier.padding(top = 8.dp),
                    )
                }
            }
        }
    }
}

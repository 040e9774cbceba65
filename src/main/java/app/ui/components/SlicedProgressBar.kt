/*
 * Draws a row of equal slices and fills the current one over five seconds. When it is full, the
 * state's onFinished is called. Slices before the current step are full and slices after it are
 * empty. The fill pauses and resumes with the state's paused flag.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import colors.LocalColors
import colors.LocalShapes

@Composable
fun SlicedProgressBar(
    state: SlicedProgressBarState,
    modifier: Modifier = Modifier
) {
    // Keyed on the state, so a new state instance starts again from zero. Pausing keeps the same
    // instance, so progress is kept.
    val progress = remember(state) { Animatable(0f) }

    // The effect restarts whenever paused flips. The old animation is cancelled, but its value is
    // kept.
    LaunchedEffect(state, state.paused.value) {
        if (state.paused.value) {
            progress.stop()
        } else {
            // A full slice takes 5 seconds; only the remaining part is animated
            progress.animateTo(
                1f,
                animationSpec = tween(((1f - progress.value) * 5000).toInt(), easing = LinearEasing)
            )
            // Reached only after animateTo completes. Cancelling the effect through a pause or a
            // new state throws out of animateTo first.
            state.onFinished()
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Steps are numbered from 1, so currentStep is compared 1-based.
        for (i in 1..state.steps) {
            Row(
                modifier = Modifier
                    .height(8.dp)
                    .clip(LocalShapes.current.small)
                    .weight(1f)
                    .background(LocalColors.current.background.primary)
            ) {
                var fillModifier = Modifier
                    .background(LocalColors.current.surface.primary)
                    .fillMaxHeight()
                // Example with 3 steps, currentStep 2 and progress 0.5: slice 1 is full, slice 2
                // is half full, and slice 3 is empty.
                if (i == state.currentStep) {
                    fillModifier = fillModifier.fillMaxWidth(progress.value)
                } else if (i in 0..state.currentStep) {
                    fillModifier = fillModifier.fillMaxWidth()
                }
                // Later steps get no width modifier, so the box takes no width and the slice shows
                // only its background.
                Box(modifier = fillModifier)
            }

            // Spacing goes only between slices, never after the last one.
            if (i != state.steps) {
                Spacer(Modifier.width(8.dp))
            }
        }
    }
}

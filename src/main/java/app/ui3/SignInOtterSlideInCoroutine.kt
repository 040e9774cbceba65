/*
 * Scrolls the ScrollState back by slideOffset over 400 ms, waits 100 ms, and then sets the height
 * state to targetHeight in dp.
 */
package app.ui3

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

import kotlinx.coroutines.delay

internal suspend fun SignInOtterSlideInCoroutine(
    otterState: ScrollState?,
    slideOffset: Float,
    targetHeight: Float,
    heightState: MutableState<Dp>
) {
    if (otterState != null) otterState.animateScrollBy(-slideOffset, tween(durationMillis = 400, easing = androidx.compose.animation.core.FastOutSlowInEasing))
    // The delay and the height change run even without a ScrollState.
    delay(100L)
    heightState.value = Dp(targetHeight)
}

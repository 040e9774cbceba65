/*
 * Scrolls the given ScrollState forward by slideOffset over 400 ms with FastOutSlowIn easing, and
 * does nothing when the state is null.
 */
package app.ui3

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

internal suspend fun SignInOtterSlideBackCoroutine(otterState: ScrollState?, slideOffset: Float) {
    if (otterState != null) otterState.animateScrollBy(slideOffset, tween(durationMillis = 400, easing = androidx.compose.animation.core.FastOutSlowInEasing))
}

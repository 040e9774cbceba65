package app.counter

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable

/**
 * A number that animates from its old value to the new one with the given transition (the sticky
 * cart's item count and total); content draws the value being shown.
 */
@Composable
fun Count(
    value: Float,
    transition: AnimatedContentTransitionScope<Float?>.() -> ContentTransform,
    content: @Composable (Float) -> Unit,
) {
    AnimatedContent<Float?>(targetState = value, transitionSpec = transition, label = "count") {
        content(it ?: 0f)
    }
}

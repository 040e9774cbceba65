/*
 * Picks an AnimatedContent transition from the direction a nullable Float changes, reading null as
 * 0. A falling value brings new content up from below while the old leaves upward. A rising or
 * equal value brings it down from above while the old leaves downward. Each part runs 200 ms,
 * fading as it slides.
 */
package app.widgets

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

@OptIn(ExperimentalAnimationApi::class)
internal class SizeAnimationSpecLambda(val clip: Boolean) : (AnimatedContentTransitionScope<Float?>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Float?>): ContentTransform = scope.run {
        val initial = initialState ?: 0f
        val target = targetState ?: 0f
        // For example, 3f to 1f takes the first branch; null to 2f compares 0 with 2 and takes the
        // second.
        val transform = if (initial > target) {
            (slideInVertically(tween(200), IntMapper) +
                fadeIn(tween(200, easing = LinearOutSlowInEasing))) togetherWith
                (slideOutVertically(tween(200, easing = LinearOutSlowInEasing), NegateIntMapper) +
                    fadeOut(tween(200)))
        } else {
            (slideInVertically(tween(200, easing = LinearOutSlowInEasing), NegateIntOffsetMapper) +
                fadeIn(tween(200, easing = LinearOutSlowInEasing))) togetherWith
                (slideOutVertically(tween(200), IntSizeMapper) +
                    fadeOut(tween(200, easing = LinearOutSlowInEasing)))
        }
        // clip decides whether content is clipped to the animating bounds while the size changes.
        transform using SizeTransform(clip = clip)
    }
}

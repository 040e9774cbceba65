package app.checkout2

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult

// Replays the otter animation once at double speed
public suspend fun MotionHeaderAnimationCoroutine(otterState: LottieAnimatable, otterComposition: LottieCompositionResult) {
    // Suspends until the single run ends. A speed of 2 halves the play time.
    otterState.animate(
        otterComposition.value,
        iterations = 1,
        speed = 2f
    )
}

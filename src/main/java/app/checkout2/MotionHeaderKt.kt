/*
 * Shows two Lottie animations stacked under a 32 dp spacer, choosing the light or dark asset files
 * from the theme flag. The otter animation is drawn from a shared LottieAnimatable, so it can be
 * replayed: it plays once when the header first appears and again on each tap of a hidden corner
 * area. The high-five animation plays one iteration by itself. Each tap also launches
 * VibrateDeviceCoroutine alongside the replay.
 */
package app.checkout2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import colors.LocalColors
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.awaitOrNull
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
public fun MotionHeader() {
    Spacer(modifier = Modifier.height(32.dp))

    // Determine which animation to use based on the theme
    val (otterAnimation: String, highFiveAnimation: String) = if (LocalColors.current.isBackgroundDefault) {
        "lottie/confirmation_otter_light.json" to "lottie/high_five_animography_light.json"
    } else {
        "lottie/confirmation_otter_dark.json" to "lottie/high_five_animography_dark.json"
    }
    val otterState = rememberLottieComposition(LottieCompositionSpec.Asset(otterAnimation))
    // The same animatable is driven by the initial LaunchedEffect and by every tap, and the otter
    // drawing reads its progress.
    val animation = rememberLottieAnimatable()
    val highFivenJsonState = rememberLottieComposition(LottieCompositionSpec.Asset(highFiveAnimation))
    // Jobs launched from this scope are cancelled when MotionHeader leaves composition.
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxWidth()) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LottieAnimation(otterState.value, animation.progress)
                // The key is a constant, so the effect starts on first composition only and is not
                // restarted by recomposition.
                LaunchedEffect("animation") {
                    // After the 80 ms wait, awaitOrNull suspends until the asset has loaded, or
                    // gives null if loading failed, before the single play.
                    delay(80L)
                    // Play the Otter animation once
                    animation.animate(otterState.awaitOrNull(), iterations = 1)
                }
                Spacer(modifier = Modifier.height(24.dp))
                // This animation is not tied to the animatable, so taps cannot replay it.
                LottieAnimation(highFivenJsonState.value, iterations = 1)
            }
            // LocalContext can only be read during composition, so it is captured here for use in
            // the click lambda.
            val context = LocalContext.current
            // Invisible tap target in the top-end corner that replays the otter animation and vibrates
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 25.dp, end = 30.dp)
                    .size(60.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Separate launches let the double-speed replay and the vibration's 600 ms
                        // wait run at the same time.
                        scope.launch { MotionHeaderAnimationCoroutine(animation, otterState) }
                        scope.launch { VibrateDeviceCoroutine(context) }
                    }
            ) {}
        }
    }
}

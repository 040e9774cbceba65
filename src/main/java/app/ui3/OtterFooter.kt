/*
 * Shows only the looping footer animation, from the same asset as the mosaic footer, centred in a
 * column with no text or button.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun OtterFooter() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Null until the asset has been parsed.
        val mosaic by
            rememberLottieComposition(
                spec = LottieCompositionSpec.Asset("lottie/otter_footer_notification.json")
            )
        // Height is derived from the available width by the fixed ratio, and playback repeats
        // Int.MAX_VALUE times.
        LottieAnimation(
            mosaic,
            modifier =
            Modifier.align(Alignment.CenterHorizontally).aspectRatio(2.55319149F),
            iterations = Int.MAX_VALUE
        )
    }
}

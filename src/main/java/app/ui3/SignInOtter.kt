/*
 * Shows a looping Lottie otter that toggles between 141 dp and 281 dp on tap. Expanding sets the
 * height at once and then scrolls the given ScrollState forward by the difference. Collapsing
 * scrolls back first and shrinks only afterwards, through the two slide coroutines. Without a
 * ScrollState the otter is not clickable.
 */
package app.ui3

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

import kotlinx.coroutines.launch

@Composable
fun SignInOtter(otterState: ScrollState? = null) {
    val lottieComposition by rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/portrait_signin_otter.json")
    )

    val coroutineScope = rememberCoroutineScope()
    val expandedHeight = 281.dp
    val collapsedHeight = 141.dp
    // This is the 140 dp difference in pixels for the current density, e.g. 420 px at density 3,
    // so each scroll matches the height change.
    val slideOffset = with(LocalDensity.current) { (expandedHeight - collapsedHeight).toPx() }
    // The height starts collapsed and survives recomposition, and the slide-in coroutine sets it
    // back to 141 dp after its scroll.
    val height = remember { mutableStateOf(collapsedHeight) }
    val interactionSource = remember { MutableInteractionSource() }
    Column(modifier = Modifier.fillMaxWidth()) {
        LottieAnimation(
            composition = lottieComposition,
            modifier = Modifier.fillMaxWidth().height(height.value).clipToBounds()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = otterState != null,
                ) {
                    // Tapping the expanded otter scrolls back and collapses it, else it expands
                    if (height.value == expandedHeight) {
                        // The height stays at 281 dp until this coroutine ends, so a second tap
                        // during the collapse launches another collapse instead of expanding.
                        coroutineScope.launch {
                            SignInOtterSlideInCoroutine(otterState, slideOffset, collapsedHeight.value, height)
                        }
                    } else {
                        height.value = expandedHeight
                        coroutineScope.launch {
                            SignInOtterSlideBackCoroutine(otterState, slideOffset)
                        }
                    }
                },
            iterations = LottieConstants.IterateForever,
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop,
        )
    }
}

/*
 * Draws a round profile avatar entirely from an AccountAvatarState, storing nothing itself. It can
 * show a looping ears animation above the picture, and the picture or a placeholder inside an
 * 8-wide ring. While imageLoading is set, a dimmed overlay with a spinner covers the picture. An
 * optional plus badge sits at the lower right. The avatar and the badge both call the same
 * state.onClick, so either tap does the same thing.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import coil.compose.AsyncImage
import colors.AppTheme
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun ProfileAvatar(state: AccountAvatarState) {
    Box {
        if (state.showEars) {
            // Int.MAX_VALUE iterations keep the animation repeating. With width 96 and aspect
            // ratio 4.3333335, its height is about 22.15.
            LottieAnimation(
                rememberLottieComposition(LottieCompositionSpec.Asset("lottie/profile_avatar_ears.json")).value,
                Modifier.align(Alignment.TopCenter).width(96.dp).aspectRatio(4.3333335f),
                iterations = Int.MAX_VALUE,
            )
        }
        val avatarSize = 96f
        val center = Alignment.Center
        val borderWidth = 8f
        // The border is drawn before the clip, and the clickable comes after it, so taps only
        // count inside the circle.
        Box(
            Modifier.align(center).size(avatarSize.dp)
                .border(borderWidth.dp, Color(4288386190L), AppTheme.shapes.circle)
                .clip(AppTheme.shapes.circle)
                .clickable { state.onClick.invoke() }
        ) {
            // Padding by the 8 border width keeps the image inside the ring: 96 - 2 × 8 = 80
            // across.
            val imageModifier = Modifier.fillMaxSize().padding(borderWidth.dp).clip(AppTheme.shapes.circle)
            // Without an avatar, state.url is never read. With one, AsyncImage loads the url and
            // shows the same placeholder until it arrives.
            if (!state.hasAvatar) {
                Image(painterResource(R.drawable.ic_avatar_placeholder), null, imageModifier)
            } else {
                AsyncImage(state.url, null, imageModifier, placeholder = painterResource(R.drawable.ic_avatar_placeholder))
            }
            // The overlay is drawn after the image, so it covers it with a 96 circle of 60% black
            // and a centred spinner.
            if (state.imageLoading) {
                Box(Modifier.size(avatarSize.dp).background(Color.Black.copy(alpha = 0.6f), AppTheme.shapes.circle))
                CircularProgressIndicator(Modifier.align(center), color = AppTheme.colors.palette.primary)
            }
        }
        if (state.showAdd) {
            // The 80 spacer plus the 40 badge make the row 120 wide, so a wrapping outer Box grows
            // to 120. The centred avatar then spans 12 to 108 and the badge spans 80 to 120,
            // overlapping the avatar by 28.
            Row(Modifier.align(Alignment.BottomEnd)) {
                Spacer(Modifier.width(80.dp))
                Box(
                    Modifier.size(40.dp).background(AppTheme.colors.palette.primary, AppTheme.shapes.circle)
                        .clip(AppTheme.shapes.circle).clickable { state.onClick.invoke() }
                ) {
                    Icon(
                        painterResource(R.drawable.ic_plus), null,
                        Modifier.align(center).size(24.dp), tint = AppTheme.colors.content.primary
                    )
                }
            }
        }
    }
}

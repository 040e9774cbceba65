/*
 * Draws a footer column with a title, a subtitle, a full-width call-to-action button and a looping
 * animation underneath. The button only forwards its click to the passed state's onClick, so the
 * caller decides what tapping it does. All texts come from string resources, and the column keeps
 * no state of its own beyond the remembered animation.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.getStringResource
import app.theme.appTypography
import app.theme.textBlack
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun MosaicFooter(state: FooterNotificationsState) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Vertical spacers set the gaps, all in dp: 32 above the title, 8 between the texts, 24
        // before the button and 16 before the animation.
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            getStringResource(ch.alpsoft.qoqa.ui.R.string.mosaic_footer_title),
            color = textBlack,
            style = appTypography().titleLarge,
            modifier =
                Modifier.padding(horizontal = 16.dp),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            getStringResource(ch.alpsoft.qoqa.ui.R.string.mosaic_footer_subtitle),
            modifier =
                Modifier
                    .padding(horizontal = 16.dp),
            color = textBlack,
            style = appTypography().titleMedium
        )

        Spacer(modifier = Modifier.height(24.dp))
        StandardButton(
            StandardButtonState(
                title = getStringResource(ch.alpsoft.qoqa.ui.R.string.mosaic_footer_cta),
                null,
                true,
                2,
                loading = false,
                onClick = {
                    state.onClick()
                }
            ),
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(16.dp))
        // The composition is loaded from the app's assets and stays null until parsing finishes,
        // so the animation appears only after loading.
        val mosaic by rememberLottieComposition(spec = LottieCompositionSpec.Asset("lottie/otter_footer_notification.json"))
        // The animation is centred despite the column's start alignment. Its height follows its
        // width through the fixed aspect ratio, and Int.MAX_VALUE iterations keep it repeating.
        LottieAnimation(
            mosaic,
            modifier =
            Modifier.align(Alignment.CenterHorizontally).aspectRatio(2.55319149F),
            iterations = Int.MAX_VALUE
        )
    }
}

/*
 * Draws the notification onboarding card from its state: a title and subtitle beside an optional
 * close button, then a looping animation, then a full-width call-to-action button. Tapping the
 * card or the button calls onClick; the close button calls onClose and appears only when showClose
 * is true. All text comes from string resources.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import colors.AppTheme
import ch.alpsoft.qoqa.ui.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun OnboardingNotificationCard(
    state: OnboardingCardNotificationState,
    modifier: Modifier = Modifier
) {
    // The background is drawn before the clip, and both use the same medium shape, so the clip
    // also keeps the clickable ripple inside the rounded corners.
    Box(
        modifier = modifier
            .background(AppTheme.colors.background.secondary, AppTheme.shapes.medium)
            .clip(AppTheme.shapes.medium)
            .clickable { state.onClick() }
    ) {
        Column(
            modifier = Modifier.padding(24.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Weight makes the text column take the width left after the close button, so long
                // text wraps instead of pushing the button off the row.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = stringResource(R.string.onboarding_notification_card_title),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.title,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.onboarding_notification_card_subtitle),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.body,
                    )
                }
                if (state.showClose) {
                    ActionButton(
                        onClick = {
                            state.onClose()
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))

            // The composition loads asynchronously from the app's assets; until it is ready the
            // delegate yields null and the animation draws nothing.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.Asset("lottie/otter_card_notification.json")
            )

            // An aspect ratio of 4 makes the height a quarter of the width, so 320 dp wide gives
            // 80 dp tall; IterateForever keeps it looping while the card is shown.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .aspectRatio(4f),
                iterations = LottieConstants.IterateForever,
            )

            StandardButton(
                StandardButtonState(
                    stringResource(R.string.onboarding_notification_card_cta),
                    onClick = { state.onClick() }
                ),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

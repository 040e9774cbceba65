/*
 * Renders the message shown after a successful payment: an optional one-shot Lottie animation, a
 * heading row and a body text. Two flags choose each piece. isWishLabelVisible turns the animation
 * on, replaces the check icon, changes the row's vertical alignment and picks the larger heading
 * style. When choosing the heading and body strings, referenceId takes precedence over
 * isWishLabelVisible. Colours and type styles are read from AppTheme.
 */
package app.checkout2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

object PaymentSuccessContentKt2 {

    @Composable
    fun PaymentSuccessContent(
        isWishLabelVisible: Boolean,
        referenceId: Boolean
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            if (isWishLabelVisible) {
                Box(modifier = Modifier.fillMaxWidth().padding(top = 24.dp)) {
                    // The asset follows the theme background: the light file when
                    // isBackgroundDefault is true, otherwise the dark one.
                    val lottieAsset =
                        if (AppTheme.colors.isBackgroundDefault) "lottie/success_wish_portrait_light.json"
                        else "lottie/success_wish_portrait_dark.json"
                    // The composition is null until the asset has loaded, so nothing is drawn
                    // until then; iterations = 1 plays the animation once and then stops.
                    val composition = rememberLottieComposition(LottieCompositionSpec.Asset(lottieAsset)).value
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier.align(Alignment.Center),
                        iterations = 1
                    )
                }
            }

            // With the animation above, the heading is top-aligned. Without it, the row vertically
            // centres the 40dp icon against the text.
            Row(
                modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                verticalAlignment = if (isWishLabelVisible) Alignment.Top else Alignment.CenterVertically
            ) {
                // The check icon is only shown when there is no animation above.
                if (!isWishLabelVisible) {
                    // The icon is decorative, so it has no content description, and its tint
                    // matches the heading text colour.
                    Icon(
                        painter = painterResource(R.drawable.ic_checked_circled),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = AppTheme.colors.scheme.surface
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }

                // The first matching case wins. referenceId true gives the order-edit subtitle
                // whatever the other flag is. (false, true) gives
                // purchase_option_success_subtitle, and (false, false) gives
                // payment_success_confirmation.
                val subtitleRes =
                    if (referenceId) R.string.order_edit_success_subtitle
                    else if (isWishLabelVisible) R.string.purchase_option_success_subtitle
                    else R.string.payment_success_confirmation

                // The style depends only on isWishLabelVisible, so an order-edit heading still
                // gets the XLarge style when the wish label is visible.
                val subtitleStyle =
                    if (isWishLabelVisible) AppTheme.typography.bodyHeadingXLarge
                    else AppTheme.typography.bodyHeadingLarge

                Text(
                    text = stringResource(subtitleRes),
                    color = AppTheme.colors.scheme.surface,
                    style = subtitleStyle
                )
            }

            // The body uses the same precedence as the subtitle, so the heading and body always
            // come from the same case.
            val bodyRes =
                if (referenceId) R.string.order_edit_success_message
                else if (isWishLabelVisible) R.string.checkout_purchase_option_warning_message
                else R.string.payment_success_info_text

            Text(
                text = stringResource(bodyRes),
                color = AppTheme.colors.scheme.onSurface,
                style = AppTheme.typography.bodyCopyDefault
            )
        }
    }
}

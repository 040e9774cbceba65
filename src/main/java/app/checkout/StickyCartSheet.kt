/*
 * Builds composable content for a cart summary sheet: a header with a rotating arrow and an
 * animated item count, an expiry countdown, an animated total and a continue button. Each value is
 * read from a State holder when the lambda composes, so the content follows cartState, isExpanded
 * and arrowProgress as they change. Null values fall back to defaults instead of hiding any part.
 * Taps on the summary call toggleSheet. The button passes cartState, the sheet behavior, the
 * router and analytics to OpenCheckoutAction.
 */
package app.checkout

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.models.LanguageModel as Analytics
import app.ui.components.StandardButton as Button
import app.ui.components.StandardButtonState as ButtonState
import app.components.CollapsedIndicator
import app.ui.components.Countdown as ExpirationTimer
import app.ui.components.CountdownTextState as ExpirationTimerState
import app.counter.Count
import colors.DesignTheme
import app.screens.BaseFragment as Router
import colors.AppTheme
import checkout2.CheckoutViewModel as CartViewModel
import app.widgets.IconKind as ButtonIcon
import app.widgets.SizeAnimationSpecLambda as CountTransition
import ch.alpsoft.qoqa.ui.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.roundToInt

/**
 * Returns a lambda instead of being composable itself. sheetBehavior, router and analytics are
 * never read here; they are only passed on when the button is clicked.
 */
fun StickyCartSheet(
    toggleSheet: () -> Unit,
    isExpanded: State<Boolean?>,
    arrowProgress: State<Float?>,
    cartState: State<CartViewModel.CheckoutState?>,
    sheetBehavior: BottomSheetBehavior<View>,
    router: Router,
    analytics: Analytics,
): @Composable () -> Unit = {
    Column {
        // This receives true only when isExpanded is exactly false, so a null value is treated
        // like expanded.
        CollapsedIndicator(isExpanded.value == false)

        // clickable comes before background and padding, so the padded area also reacts to taps.
        // The header row has its own clickable, which handles taps on itself, so a tap there calls
        // toggleSheet once.
        Column(
            Modifier
                .clickable { toggleSheet() }
                .background(AppTheme.colors.background.primary)
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
        ) {
            // Space above the summary row.
            Spacer(Modifier.height(10.dp))

            // The weighted spacer further down takes all the free width, so the total sits at the
            // right edge whatever the arrangement.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Header
                Row(
                    modifier = Modifier
                        .background(AppTheme.colors.background.secondary, AppTheme.shapes.medium)
                        .clip(AppTheme.shapes.medium)
                        .clickable { toggleSheet() }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Arrow icon
                    Icon(
                        painter = painterResource(R.drawable.chevron_up_negative),
                        contentDescription = null,
                        modifier = Modifier.rotate((arrowProgress.value ?: 0f) * 180),
                        tint = AppTheme.colors.text.primary
                    )

                    // Gap between the arrow and the count text.
                    Spacer(Modifier.width(8.dp))

                    // Count animates toward the cart's sumQuantity, and the text rounds each
                    // animated value. For example, 2.6 mid-animation shows as 3. With no cart the
                    // target is 0.
                    Count(cartState.value?.cart?.sumQuantity?.toFloat() ?: 0f, transition = CountTransition(false)) {
                        // The title and the rounded count share one text, for example "title (3)".
                        Text(
                            text = "${stringResource(R.string.sticky_cart_title)} (${it.roundToInt()})",
                            style = DesignTheme.fonts.bodyBold.copy(
                                color = AppTheme.colors.text.primary,
                                fontSize = 12.sp,
                            )
                        )
                    }
                }

                // Gap before the countdown. The prefix plural below uses a lot-quantity sum. It is
                // 1 when the cart or its item list is null, 0 for an empty list, and a null
                // lotQuantity counts as 0.
                Spacer(Modifier.width(8.dp))

                // Calculate total quantity
                val itemCount = cartState.value?.cart?.cartItems?.sumOf { it.lotQuantity ?: 0 } ?: 1

                // Display expiration timer
                ExpirationTimer(
                    ExpirationTimerState(
                        endDate = cartState.value?.cart?.expiredAt,
                        prefix = pluralStringResource(
                            R.plurals.sticky_cart_time_prefix,
                            itemCount
                        ),
                        textColor = DesignTheme.colors.text.secondary,
                        textStyle = DesignTheme.fonts.label
                    )
                )

                // Takes up the remaining row width, which pushes the total to the far right.
                Spacer(Modifier.weight(1f))

                // Display total
                Count(cartState.value?.cart?.total ?: 0f, transition = CountTransition(false)) {
                    // The animated total is formatted and given a fixed CHF suffix. With no cart
                    // it animates toward 0.
                    Text(
                        text = "${it.formatAsPrice()} CHF",
                        style = DesignTheme.fonts.bodyBold.copy(
                            color = AppTheme.colors.text.primary,
                            fontSize = 14.sp
                        )
                    )
                }
            }

            // Space between the summary row and the button.
            Spacer(Modifier.height(16.dp))

            // The button is always enabled. A disabled checkout only switches it to the secondary style.
            // Each click builds a new StickyCartSheetOpen from the current state.
            Button(
                ButtonState(
                    text = stringResource(R.string.sticky_cart_continue_order),
                    icon = ButtonIcon.CART,
                    enabled = true,
                    subtitle = cartState.value?.cart?.minQuantity?.messages?.cta,
                    level = if (cartState.value?.disabled == true) 2 else 1,
                    onClick = {
                        OpenCheckoutAction(cartState, sheetBehavior, router, analytics)()
                    },
                ),
                Modifier.fillMaxWidth()
            )
            // Bottom margin below the button inside the sheet.
            Spacer(Modifier.height(18.dp))
        }
    }
}

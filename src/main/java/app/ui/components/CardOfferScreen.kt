/*
 * Draws an offer label with a tab on its top end, both painted in one background colour chosen
 * from the indicator type. Sizes, paddings and text style come from whether the label sits on a
 * large card. The label's rendered height is measured after layout and stored in remembered state,
 * which sets the tab's height. On the first frame that height is 0dp, so the tab shows only its
 * extra height until the state update recomposes it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import colors.AppTheme

/**
 * Renders the offer indicator: a rounded label with a tab on its top end whose height
 * follows the measured height of the label.
 */
@Composable
public fun renderCardOffer(
    state: OfferIndicatorState,
    modifier: Modifier = Modifier,
) {
    // LIGHT gets the accent background; every other type falls back to neutral.
    val backgroundColor = when (state.type) {
        OfferIndicatorType.LIGHT -> AppTheme.colors.background.accent
        else -> AppTheme.colors.background.neutral
    }

    Box(
        modifier = modifier,
    ) {
        // Large cards get 14dp horizontal and 10dp vertical padding, small ones 8dp and 6dp.
        val (horizontalPadding, verticalPadding) = if (state.onLargeCard) {
            14.dp to 10.dp
        } else {
            8.dp to 6.dp
        }
        // The end padding is wider than the start padding: 17dp against 14dp on large cards, 10dp
        // against 8dp on small ones.
        val endPadding = if (state.onLargeCard) 17.dp else 10.dp

        // Height of the label, used to size the tab drawn next to it.
        val labelHeight = remember { mutableStateOf(0.dp) }

        val textStyle = if (state.onLargeCard) {
            AppTheme.typography.labelLarge
        } else {
            AppTheme.typography.labelSmall
        }
        val density = LocalDensity.current

        // The callback reports size in pixels, so it is converted to dp with the current density
        // before it is added to the tab's extra height.
        Box(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                labelHeight.value = with(density) { coordinates.size.height.toDp() }
            },
        ) {
            Column(
                modifier = Modifier
                    .background(backgroundColor, RoundedCornerShape(8.dp))
                    .padding(
                        start = horizontalPadding,
                        top = verticalPadding,
                        end = endPadding,
                        bottom = verticalPadding,
                    ),
            ) {
                // Only a LIGHT label on a large card shows a live countdown, with the text as its
                // prefix; a small LIGHT label shows static text.
                if (state.type == OfferIndicatorType.LIGHT && state.onLargeCard) {
                    Countdown(
                        state = CountdownTextState(
                            endDate = state.nextOfferTime,
                            prefix = state.text,
                            textColor = AppTheme.colors.feedback.success,
                            textStyle = textStyle,
                        ),
                    )
                } else {
                    // The text is the same in both branches; only the colour changes, success for
                    // LIGHT and secondary otherwise.
                    val (text, textColor) = if (state.type == OfferIndicatorType.LIGHT) {
                        state.text to AppTheme.colors.feedback.success
                    } else {
                        state.text to AppTheme.colors.feedback.secondary
                    }

                    // A null text is shown as an empty string.
                    Text(
                        text = text ?: "",
                        modifier = Modifier.padding(bottom = 2.dp),
                        color = textColor,
                        style = textStyle,
                    )
                }
            }
        }

        // Tab on the top end of the label
        val tabWidth = if (state.onLargeCard) 8.dp else 6.dp
        // The tab is taller than the label by this amount. For example, a 40dp label on a large
        // card gets a 50dp tab.
        val tabExtraHeight = if (state.onLargeCard) 10.dp else 7.dp

        // Aligned to the top end of the outer box, so it overlaps the label's end edge, and only
        // its end corners are rounded.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .width(tabWidth)
                .height(labelHeight.value + tabExtraHeight)
                .background(
                    backgroundColor,
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 8.dp,
                        bottomEnd = 8.dp,
                        bottomStart = 0.dp,
                    ),
                )
                .padding(bottom = 42.dp),
        )
    }
}

/*
 * Renders a product card in Compose from a single LiveShoppingProductState. The card is a partly
 * transparent black rounded box. It holds a row with the product image beside a column of title,
 * prices and an optional stock gauge, and an optional full-width button below. The composable
 * keeps no state of its own, so each recomposition with a new state redraws it. Optional parts
 * appear only when their fields are non-null.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.image.CoreImage
import app.modifiers.withAspectRatio
import colors.AppTheme
import app.ui.components.Gauge
import app.ui.components.GaugeState
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import ch.alpsoft.qoqa.ui.R

@Composable
fun OnboardingCard(
    state: LiveShoppingProductState
) {
    // The background is drawn before clip and padding, so the dark fill covers the whole rounded
    // area, including the 16dp inner padding.
    Box(
        modifier = Modifier
            .background(Color(0xB2000000), RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .padding(16.dp),
    ) {
        Column {
            // The ratio falls back to 1.6 when imageUrl or its urls map is null, when the map is
            // empty, or when its first entry has no ratio, instead of throwing during
            // composition.
            Row {
                // Image
                // ratio of the first media url, 1.6 when there are no urls
                val ratio = state.imageUrl?.urls?.let { urls ->
                    urls.entries.firstOrNull()?.value?._ratio?.toFloat()
                        ?: 1.6f
                } ?: 1.6f
                // The 120dp size comes before withAspectRatio, which gets the computed ratio, for
                // example 1.6 when no urls are present.
                CoreImage(
                    image = state.imageUrl,
                    contentDescription = "product image",
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .size(120.dp)
                        .withAspectRatio(ratio),
                    contentScale = ContentScale.Fit,
                )

                Spacer(Modifier.size(16.dp))

                // Texts
                Column {
                    // Null or blank parts are dropped before joining with one space, so a title
                    // "Mug" with a null subtitle shows "Mug", and if both are blank the text is
                    // empty.
                    Text(
                        text = listOf(
                            state.title,
                            state.subtitle
                        ).filterNot { it.isNullOrBlank() }.joinToString(" "),
                        color = AppTheme.colors.text.inverted,
                        maxLines = 2,
                        style = AppTheme.typography.body,
                    )
                    Spacer(Modifier.size(6.dp))

                    // A null offer price still composes a Text with empty content rather than
                    // omitting it.
                    Text(
                        text = (state.offerPriceText ?: ""),
                        color = AppTheme.colors.text.inverted,
                        style = AppTheme.typography.body,
                    )

                    Spacer(Modifier.size(4.dp))

                    // The regular price uses the body style copied with a LineThrough decoration,
                    // and a null value also gives an empty Text.
                    Text(
                        text = (state.regularPriceText ?: ""),
                        color = AppTheme.colors.text.inverted,
                        style = AppTheme.typography.body.copy(textDecoration = TextDecoration.LineThrough)
                    )

                    // This null check smart-casts remainingStockPercent for the gauge and the
                    // label, which only compiles because the property is a stable val.
                    if (state.remainingStockPercent != null) {
                        Spacer(Modifier.height(8.dp))
                        // The percent is passed unscaled as a Float, so 40 becomes 40f, not 0.4f.
                        Gauge(state = GaugeState(state.remainingStockPercent.toFloat()))
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = buildAnnotatedString {
                                // The number is followed directly by the resource text with no
                                // separator, so any space must come from the resource.
                                append(state.remainingStockPercent.toString())
                                // stringResource can be called here because buildAnnotatedString
                                // is inline and runs during composition.
                                append(stringResource(R.string.stock_available_percent))
                            },
                            color = AppTheme.colors.text.inverted,
                            style = AppTheme.typography.body
                        )
                    }
                }
            }

            // CTAs
            if (state.onClickAction != null && state.cta != null) {
                // Smart casts from the check above let cta be passed as text and onClickAction be
                // invoked without further null handling.
                Spacer(Modifier.height(16.dp))
                // enabled and loading are fixed, so this button never shows a disabled or loading
                // state.
                StandardButton(
                    state = StandardButtonState(
                        text = state.cta,
                        enabled = true,
                        loading = false,
                        onClick = { state.onClickAction.invoke() }
                    ),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.LocalColors
import colors.LocalShapes
import modifiers.dashedBorder
import colors.AppTheme
import ui.text.TextAttribute

/**
 * A composable input component that displays a label with configurable styling and selection state.
 *
 * This component supports different sizes, bold styles, selection states, and disabled states.
 *
 * @param state The [TextAttribute] containing the input's display properties and state
 * @param size The size variant of the input (SHORT or LONG)
 * @param modifier Optional [Modifier] to apply to the input container
 */
@Composable
fun LabeledInput(
    state: TextAttribute,
    size: FieldSize = FieldSize.SHORT,
    modifier: Modifier = Modifier
) = LocalColors.current.run {
    val shapes = LocalShapes.current

    // Determine if there's a subtitle to display
    val hasSubtitle = !state.subtitle.isNullOrBlank()

    // Calculate vertical padding based on whether subtitle exists
    val verticalPadding = if (hasSubtitle) dimensionResource(R.dimen.padding_regular) else dimensionResource(R.dimen.padding_normal)

    // Calculate padding based on size variant and content
    val valuePadding = when (size) {
        FieldSize.SHORT -> PaddingValues(8.dp, verticalPadding, 8.dp, verticalPadding)
        FieldSize.LONG -> {
            // The bottom padding drops to 0 under the same condition that draws the subtitle, so
            // the subtitle's own padding supplies the bottom spacing.
            PaddingValues(
                dimensionResource(R.dimen.padding_regular),
                verticalPadding,
                dimensionResource(R.dimen.padding_regular),
                // Reduce bottom padding if showing price and subtitle
                if (state.showAttributesPrice && hasSubtitle) 0.dp else verticalPadding
            )
        }
    }

    // Select border width based on selection state
    val strokeWidth = if (state.selected) dimensionResource(R.dimen.stroke_fat) else dimensionResource(R.dimen.stroke_medium)

    // Determine text color based on state
    val textColor = if (!state.active || state.soldOut) {
        onBackground.muted // Muted color for inactive or sold out items
    } else {
        onBackground.normal // Normal text color for active items
    }

    // Determine border color based on selection state
    val borderColor = if (state.selected) background.highlight else background.outline

    // Short fields have a fixed width, long fields fill the available width
    val sizeModifier = when (size) {
        // Width comes first in the chain and the caller's modifier is appended last, so a caller
        // cannot widen a short field past 80.dp.
        FieldSize.SHORT -> Modifier.width(80.dp)
        FieldSize.LONG -> Modifier.fillMaxWidth()
    }

    // Solid border unless the item is sold out or unavailable and not selected
    val borderModifier = if (!state.soldOut && !state.reserved || state.selected) {
        // Because && binds tighter than ||, this reads (not sold out and not unavailable) or
        // selected. A selected field always gets a solid border.
        sizeModifier.border(strokeWidth, borderColor, shapes.smoothBorder)
    } else {
        sizeModifier.dashedBorder(strokeWidth, borderColor, shapes.smoothBorder, 12.dp, 8.dp)
    }

    // Build the input container with styling and interaction
    borderModifier
        .clip(AppTheme.shapes.field)
        .clickable(enabled = state.clickable) {
            // The field may be clickable yet do nothing when onSelect is null.
            state.onSelect?.invoke(state.attributeId)
        }
        .then(modifier)
        .let { layoutModifier ->
            Column(layoutModifier) {
                // Short fields center their text, long fields align it to the start
                val textAlignment = when (size) {
                    FieldSize.SHORT -> Alignment.CenterHorizontally
                    FieldSize.LONG -> Alignment.Start
                }

                // Display the main label text
                Text(
                    text = state.title,
                    modifier = Modifier.padding(valuePadding).align(textAlignment),
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = when (state.boldStyle) {
                        // The title is bold only for BOLD_INPUT_TITLE and the subtitle only for
                        // BOLD_INPUT_SUBTITLE, so at most one of the two is bold.
                        AttributePanel.BoldStyle.BOLD_INPUT_TITLE -> AppTheme.typography.bold
                        else -> AppTheme.typography.regular
                    }
                )

                // Display subtitle only for long fields showing the price with a non-blank subtitle
                if (state.showAttributesPrice && !state.subtitle.isNullOrBlank() && size == FieldSize.LONG) {
                    // Top padding is 0 because the title's bottom padding was removed for this
                    // same case. The two texts sit together and the subtitle supplies the bottom
                    // gap.
                    Text(
                        text = state.subtitle,
                        modifier = Modifier
                            .padding(dimensionResource(R.dimen.padding_regular), 0.dp, verticalPadding, verticalPadding)
                            .align(textAlignment),
                        color = textColor,
                        style = when (state.boldStyle) {
                            AttributePanel.BoldStyle.BOLD_INPUT_SUBTITLE -> AppTheme.typography.bold
                            else -> AppTheme.typography.regular
                        }
                    )
                }
            }
        }
}

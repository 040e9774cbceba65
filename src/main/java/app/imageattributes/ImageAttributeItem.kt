/*
 * Draws one selectable attribute tile: an optional cropped image, a title and an optional subtitle
 * inside a bordered, clickable column. Styling comes from the availability flags. An active, not
 * sold-out tile gets normal text and a full-opacity image, and any other tile gets the disabled
 * text colour and a faded image. A solid border is thicker and accent-coloured when the tile is
 * selected. A tap reports the tile's attributeId through onSelect.
 */
package app.imageattributes

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.imageattributes.ImageAttributesState.ImageAttribute
import androidx.compose.material.Text
import modifiers.dashedBorder
import ch.alpsoft.qoqa.ui.R
import coil.compose.AsyncImage
import colors.LocalColors
import colors.LocalShapes
import colors.LocalType

@Composable
fun renderItem(
    state: ImageAttribute,
    modifier: Modifier = Modifier,
) {
    val colors = LocalColors.current
    // Reserved alone does not disable a tile: an active, not sold-out, reserved tile keeps normal
    // text and a full image, and only its outline changes.
    val enabled = state.active && !state.soldOut
    val textColor = when {
        enabled -> colors.onSurface.primary
        else -> colors.onSurface.disabled
    }
    // Fading applies only to the image; the text dims through textColor instead.
    val imageAlpha = if (enabled) 1.0F else 0.5F
    // Unavailable items that are not selected get a dashed outline
    val borders = when {
        (state.reserved || state.soldOut) && !state.selected -> Modifier.dashedBorder(
            if (state.selected) {
                dimensionResource(R.dimen.stroke_fat)
            } else {
                dimensionResource(R.dimen.stroke_medium)
            },
            if (state.selected) {
                colors.surface.accent
            } else {
                colors.surface.outline
            },
            LocalShapes.current.medium,
            12.dp,
            8.dp,
        )

        else -> Modifier.border(
            width = if (state.selected) {
                dimensionResource(R.dimen.stroke_fat)
            } else {
                dimensionResource(R.dimen.stroke_medium)
            },
            color = if (state.selected) {
                colors.surface.accent
            } else {
                colors.surface.outline
            },
            shape = LocalShapes.current.medium)
    }
    // Order matters here. The border comes before clip, so the clip does not cut it. Clip comes
    // before clickable, so the touch ripple stays inside the rounded shape. Padding comes after
    // clickable, so the 12 dp inset is part of the touch area. The caller's modifier is appended
    // last and acts inside that padding.
    val innerItemModifier = Modifier
        .then(borders)
        .clip(LocalShapes.current.medium)
        .clickable(
            enabled = state.clickable,
        ) {
            // clickable is gated only by state.clickable; with a null onSelect the tile still
            // reacts to taps but nothing is reported.
            state.onSelect?.invoke(state.attributeId)
        }
        .padding(12.dp)
        .then(modifier)

    Column(modifier = innerItemModifier) {
        // The image and the 8 dp gap below it appear only when data is non-null; data is handed to
        // Coil as the model and cropped to a 3:2 box.
        state.data?.let {
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier.aspectRatio(1.5F)
                    .fillMaxWidth()
                    .alpha(imageAlpha),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        // A blank title draws nothing. If the subtitle is null or blank the title may wrap to two
        // lines; otherwise it is cut to one line with an ellipsis.
        if (state.title.isNotBlank()) {
            Text(
                text = state.title,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (state.subtitle.isNullOrBlank()) 2 else 1,
                style = if (state.boldStyle == BoldStyle.Title) {
                    LocalType.current.bodyBold
                } else {
                    LocalType.current.body
                },
            )
        }
        // The subtitle shows only when it is non-null and showSubtitle is true; an empty string
        // still draws a Text, so it takes up a text line.
        state.subtitle?.takeIf { state.showSubtitle }?.let {
            Text(
                text = it,
                color = textColor,
                style = if (state.boldStyle == BoldStyle.Subtitle) {
                    LocalType.current.bodyBold
                } else {
                    LocalType.current.body
                },
            )
        }
    }
}

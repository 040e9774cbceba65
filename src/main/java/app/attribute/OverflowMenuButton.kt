/*
 * Draws one selectable attribute row with a 75 dp image, a text column, and an options button that
 * opens a dropdown of actions when the state provides any. All of the row's content comes from one
 * HybridAttribute. Its active, soldOut, selected and reserved flags set the text colour, the image
 * opacity and the outline. Two remembered states link the row to its menu: the row's measured size
 * sets the menu width, and a visibility flag is flipped by the options button and cleared on
 * dismiss or after an action runs.
 */
package app.attribute

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import coil.compose.AsyncImage
import app.ui.components.MoreOptionsButton as MoreOptionsButtonContainer
import modifiers.dashedBorder
import colors.AppTheme
import colors.QaraqTheme

@Composable
fun RenderMenu(state: HybridAttribute, modifier: Modifier = Modifier) {

    // An item counts as enabled only when it is active and not sold out; this sets the title and
    // caption colour and the image opacity.
    var enabled = state.active && !state.soldOut

    val color = when {
        enabled -> QaraqTheme.colors.base.main
        else -> QaraqTheme.colors.base.subtle
    }

    // Enabled gives full opacity and anything else gives 0.5, so an active but sold-out item shows
    // its image at half strength.
    val opacity = when {
        enabled -> 1f
        enabled.not() -> 0.5f
        else -> 1f
    }

    // A selected row gets the thicker stroke, and the same width is used for both the dashed and
    // the solid outline.
    val borderWidth = when (state.selected) {
        true -> dimensionResource(id = ch.alpsoft.qoqa.ui.R.dimen.stroke_fat)
        false -> dimensionResource(id = ch.alpsoft.qoqa.ui.R.dimen.stroke_medium)
    }

    val borderColor = when {
        state.selected -> QaraqTheme.colors.accent.highlight
        else -> QaraqTheme.colors.accent.muted
    }

    // The first value decides whether the dropdown is composed at all; the second holds the row's
    // last measured size in pixels.
    val isContextMenuVisible = remember { mutableStateOf(false) }
    val pressOffset = remember { mutableStateOf(Size.Zero) }

    // Sold out or reserved items that are not selected get a dashed outline.
    val borderedModifier =
        when ((state.soldOut || state.reserved) && state.selected.not()) {
            true -> {
                Modifier
                    .dashedBorder(
                        borderWidth,
                        borderColor,
                        QaraqTheme.shapes.leaf,
                        12.dp,
                        8.dp
                    )
            }
            false -> {
                Modifier
                    .border(
                        borderWidth,
                        borderColor,
                        QaraqTheme.shapes.leaf
                    )
            }
        }

    // Modifier order matters here. The size is captured before the 12 dp padding, so the menu
    // width includes it. The caller's modifier comes last and applies inside the padding. Taps
    // depend on state.clickable alone, not on enabled, and do nothing when onSelect is null.
    Row(
        modifier = borderedModifier
            .clip(AppTheme.shapes.default)
            .fillMaxWidth()
            .clickable(
                enabled = state.clickable,
                onClick = {
                    state.onSelect?.invoke(state.attributeId)
                },
            )
            .onGloballyPositioned { layoutCoordinates ->
                pressOffset.value = layoutCoordinates.size.toSize()
            }
            .padding(12.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Box(
            Modifier
                .width(75.dp)
        ) {

            // The image keeps a 3:2 ratio inside the 75 dp box, which makes it about 50 dp tall.
            AsyncImage(
                model = state.data,
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1.5f)
                    .alpha(
                        opacity
                    )
                    .width(75.dp)
                    .fillMaxHeight()
                    .align(Alignment.Center),
                alignment = Alignment.Center,
            )
        }

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = 12.dp)
        ) {
            // A boldStyle of 1 makes the title strong and a boldStyle of 2 makes the caption
            // strong; any other value keeps both at body weight.
            val titleStyle = when (state.boldStyle) {
                1 -> AppTheme.typography.bodyStrong
                else -> AppTheme.typography.body
            }
            // The subtitle is drawn only when it is neither null nor blank, and always on a single
            // line in the subtle colour.
            state.subtitle?.let { subTitle ->
                if (subTitle.isNullOrBlank().not()) {
                    Text(
                        modifier = Modifier.padding(bottom = 2.dp),
                        text = (subTitle),
                        color = AppTheme.colors.base.subtle,
                        style = AppTheme.typography.body,
                        maxLines = 1,
                    )
                }
            }
            Text(
                modifier = Modifier,
                text = (state.text),
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleStyle,
            )
            // The caption shows only when it is non-empty and showAttributesPrice is set, so a
            // caption made only of spaces still shows.
            state.label?.let { caption ->
                if (caption.isNotEmpty() && state.showAttributesPrice) {
                    Text(
                        modifier = Modifier,
                        text = (caption),
                        color = color,
                        style = when (state.boldStyle) {
                            2 -> AppTheme.typography.bodyStrong
                            else -> AppTheme.typography.body
                        },
                    )
                }
            }
        }

        // The options button appears only for a non-empty action list and is pinned to the top end
        // of the space left in the row.
        state.verticalDotsActions?.let {
            if (it.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Top),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // Each press toggles the flag, so a second press closes an open menu.
                    MoreOptionsButtonContainer {
                        isContextMenuVisible.value = isContextMenuVisible.value.not()
                    }
                }
            }
        }

        // The menu is composed only while the flag is set, so expanded is always true inside this
        // block.
        if (isContextMenuVisible.value) {
            val materialShapes = MaterialTheme.shapes
            // DropdownMenu takes its surface shape from MaterialTheme.shapes.medium, so the app's
            // default shape is swapped in as medium while small and large stay unchanged.
            val mediumShape = AppTheme.shapes.default as RoundedCornerShape
            MaterialTheme(
                shapes = Shapes(
                    small = materialShapes.small,
                    medium = mediumShape,
                    large = materialShapes.large
                )
            ) {
                // The stored pixel width is converted to dp with the current density: a row 1080
                // px wide at density 3 gives a 360 dp menu.
                DropdownMenu(
                    expanded = isContextMenuVisible.value,
                    onDismissRequest = {
                        isContextMenuVisible.value = false
                    },
                    // The menu is as wide as the measured row.
                    modifier = Modifier
                        .border(
                            dimensionResource(id = ch.alpsoft.qoqa.ui.R.dimen.stroke_fat),
                            QaraqTheme.colors.base.main,
                            QaraqTheme.shapes.leaf
                        )
                        .background(QaraqTheme.colors.accent.main)
                        .width(with(LocalDensity.current) { pressOffset.value.width.toDp() })
                        .padding(top = 8.dp, bottom = 8.dp),
                    offset = DpOffset(x = (-12).dp, y = (-24).dp),
                ) {
                    // Each action becomes a full-width text entry, listed in the given order.
                    state
                        .verticalDotsActions?.forEach { action ->
                            Text(
                                text = action.title,
                                modifier = Modifier
                                    .padding(
                                        horizontal = 24.dp,
                                        vertical = 8.dp
                                    )
                                    .clickable {
                                        // The action receives this row's attributeId, and the menu
                                        // closes only after the action returns.
                                        action.onClick(state.attributeId)
                                        isContextMenuVisible.value = false
                                    }
                                    .fillMaxWidth(),
                                color = QaraqTheme.colors.base.main,
                                style = QaraqTheme.typography.body1,
                            )
                        }
                }
            }
        }
    }
}

/*
 * Draws a vertical timeline made of an optional header and one row per event. The header and every
 * row share one remembered Boolean flag. The header's plus/minus row flips that flag, and each row
 * reads it to decide whether it is shown. Rows marked active stay visible even when the flag is
 * false. The header and each row measure their own height after layout and write it into a
 * remembered dp value. That value sizes a 36dp-wide line column, so the line's height trails the
 * first layout pass by one recomposition.
 */
package app.ui3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import colors.LocalColors
import colors.LocalTypography
import java.nio.ByteBuffer
import colors.QaraqTheme.colors as appColors
import colors.QaraqTheme.shapes as appShapes
import colors.QaraqTheme.typography as appTypography

/**
 * The flag is created here and handed to the header and every row, so a single toggle affects them
 * all. A null events list renders only the header.
 */
@Composable
fun TimelineSection(state: TimelineState) {
    // Starts false. With a title present, only active events show until the header is clicked, and
    // remember keeps the choice across recompositions of this section.
    val isExpanded = remember { mutableStateOf(false) }

    Column {
        // Header
        if (!state.title.isNullOrBlank()) {
            // Receives the same MutableState the rows read, so its click changes the visibility of
            // every row at once.
            TimelineHeader(state, isExpanded)
        } else {
            // Without a header there is nothing to collapse
            isExpanded.value = true
        }

        // Events
        state.events?.forEach { evt ->
            TimelineItem(evt, isExpanded)
        }
    }
}

/**
 * Renders one event row. It is visible when the shared flag is true or evt.active is true, and it
 * animates in and out with combined fade and expand or shrink transitions.
 */
@Composable
fun TimelineItem(evt: TimelineState.Events, header: MutableState<Boolean>) {
    // Measured height of the item, used for the line column
    val dotX = remember { mutableStateOf(0.dp) }
    // Needed to convert the measured pixel height into dp inside onGloballyPositioned.
    val density = LocalDensity.current

    // Active events stay visible while the section is collapsed
    AnimatedVisibility(
        visible = header.value || evt.active,
        enter = fadeIn() + expandVertically(),
        exit = shrinkVertically() + fadeOut()
    ) {
        // The row's measured height feeds the line column beside it. On first composition dotX is
        // 0.dp, so the column is empty until layout reports a size; for example, 120 px at density
        // 2 gives 60.dp. A row with isLast set ignores the measurement and uses a fixed 4.dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { c ->
                    with(density) {
                        dotX.value = c.size.height.toDp()
                    }
                }
        ) {
            // Line column
            Box(
                modifier = Modifier
                    .width(36.dp)
                    .height(if (evt.isLast) 4.dp else dotX.value)
            ) {
                // Placed at the vertical centre of the line column's start edge, and the column's
                // height follows the measured row height.
                DashedLine(modifier = Modifier.align(Alignment.CenterStart))
            }

            // Content
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart)
                    .padding(vertical = 4.dp)
            ) {
                // Active events get the accent surface and all others the neutral one. This pairs
                // with the tint chosen just below, so the icon contrasts with its background.
                val iconBackground = if (evt.active) LocalColors.current.surface.accent else LocalColors.current.surface.neutral
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .background(iconBackground, appShapes.medium)
                        .align(Alignment.TopStart)
                ) {
                    // onAccent is used only on the accent background; inactive icons use the
                    // primary text color on the neutral surface.
                    val tint = if (evt.active) appColors.text.onAccent else appColors.text.primary
                    // The icon is delivered as SVG markup
                    val buffer = evt.iconSvg?.let { ByteBuffer.wrap(it.toByteArray(Charsets.UTF_8)) }
                    // When evt.iconSvg is null the model is null and no icon is loaded. The tint is
                    // drawn over whatever the markup holds, so the icon's own colors are replaced
                    // by the active or inactive tint.
                    Icon(
                        painter = rememberAsyncImagePainter(model = buffer, contentScale = ContentScale.Crop),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).align(Alignment.Center),
                        tint = tint
                    )
                }

                // The 64dp start inset clears the 36dp icon box. Each text below is emitted only
                // when its field is non-null, so a row can show any subset of date, name,
                // description and action.
                Column(modifier = Modifier.padding(start = 64.dp, top = 8.dp, bottom = 8.dp)) {
                    evt.date?.let { Text(it, color = appColors.text.secondary, style = appTypography.small) }
                    evt.name?.let {
                        // Active events render their name in the stronger body style to match the
                        // highlighted icon.
                        Text(
                            it,
                            color = appColors.text.primary,
                            style = if (evt.active) appTypography.bodyStrong else appTypography.body
                        )
                    }
                    // The 2dp top padding separates the description from the name above it.
                    evt.description?.let { Text(it, modifier = Modifier.padding(top = 2.dp), color = appColors.text.secondary, style = appTypography.body) }
                    // The click runs evt.action. The link string is only shown as text.
                    evt.actionText?.let {
                        // The link is styled underlined and clickable whenever actionText exists.
                        // If evt.action is null, the safe call makes the click do nothing.
                        Text(
                            it,
                            modifier = Modifier.padding(top = 4.dp).clickable { evt.action?.invoke() },
                            color = appColors.text.primary,
                            style = appTypography.small.merge(TextStyle(textDecoration = TextDecoration.Underline))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the section title and image, plus a clickable plus/minus row that flips the shared
 * expanded flag.
 */
@Composable
fun TimelineHeader(state: TimelineState, expanded: MutableState<Boolean>) {
    // Measured height of the header, used for the line column
    val expDown = remember { mutableStateOf(0.dp) }
    // Used, as in TimelineItem, to turn the measured pixel height into dp.
    val density = LocalDensity.current

    // Uses the same measure-then-size pattern as TimelineItem. There is no last-item case here, so
    // the line column always spans the full measured header height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { c ->
                with(density) {
                    expDown.value = c.size.height.toDp()
                }
            }
    ) {
        // Line column
        Box(
            modifier = Modifier
                .width(36.dp)
                .height(expDown.value)
        ) {
            DashedLine(modifier = Modifier.align(Alignment.CenterStart))
        }

        // Content
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
                .padding(bottom = 4.dp)
        ) {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .background(appColors.surface.neutral, appShapes.medium)
                    .align(Alignment.TopStart)
            ) {
                // Coil loads state.imageUrl. The clip uses the same medium shape as the background
                // box behind it, so the image corners line up with it.
                AsyncImage(
                    model = state.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp).clip(appShapes.medium),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
            }

            Column(
                modifier = Modifier
                    .padding(start = 64.dp, bottom = 8.dp)
                    .align(Alignment.CenterStart)
            ) {
                // TimelineSection only calls this when the title is non-blank. The empty-string
                // fallback matters only for other callers.
                Text(
                    state.title ?: "",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = appColors.text.primary,
                    style = appTypography.body
                )

                // Crossfade keys on the current flag value. The lambda's isExpanded is the state
                // being drawn and picks the icon and label. The click reads and writes the shared
                // MutableState directly, so it always flips the live value.
                Crossfade(targetState = expanded.value) { isExpanded ->
                    Row(
                        modifier = Modifier.clickable { expanded.value = !expanded.value },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(if (isExpanded) R.drawable.ic_minus else R.drawable.ic_plus),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = LocalColors.current.text.primary
                        )
                        // When expanded, the label offers to hide the events; when collapsed, it
                        // offers to show them. It matches the minus and plus icons above.
                        val label = if (isExpanded) {
                            stringResource(R.string.timeline_expand_text_hide)
                        } else {
                            stringResource(R.string.timeline_expand_text_show)
                        }
                        Text(
                            label,
                            modifier = Modifier.padding(start = 12.dp),
                            color = LocalColors.current.text.primary,
                            style = LocalTypography.current.label
                        )
                    }
                }
            }
        }
    }
}

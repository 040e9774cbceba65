/*
 * Draws one list item from a ListItemState as a bordered, clickable card when the item is
 * selectable, or as a plain full-width block otherwise. The state's selected flag picks the
 * border's width and colour, and its dismissable and actionVisible flags add a bin icon and an
 * action button. Every click forwards to a callback held in the state: select and dismiss pass the
 * item's onClickId, while the action passes nothing.
 */
package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.appColors
import colors.appShapes
import colors.appTypography

@Composable
fun InputField(state: ListItemState, modifier: Modifier = Modifier) {
    val contentColor = appColors().content.primary
    val selected = state.selected
    // Width and colour are worked out on every call but take effect only in the selectable branch
    // below, so a selected item that is not selectable looks the same as an unselected one.
    val strokeWidth = if (selected) {
        dimensionResource(R.dimen.stroke_fat)
    } else {
        dimensionResource(R.dimen.stroke_medium)
    }
    val strokeColor = if (selected) {
        appColors().stroke.active
    } else {
        appColors().stroke.inactive
    }
    val selectable = state.selectable
    // Only selectable items get a border, a shape and a click handler
    val cardModifier = if (selectable) {
        // Border comes before clip so the stroke follows the medium shape, and padding comes last
        // so the 16dp inset still lies inside the click area.
        Modifier
            .border(strokeWidth, strokeColor, appShapes().medium)
            .fillMaxWidth()
            .clip(appShapes().medium)
            .clickable(onClick = remember(state) { { state.onSelect?.invoke(state.onClickId.orEmpty()) } })
            .padding(16.dp)
    } else {
        Modifier.fillMaxWidth()
    }
    // The caller's modifier is chained after the card's own, so it sits inside the 16dp padding.
    Box(cardModifier.then(modifier)) {
        if (state.dismissable) {
            // The 24dp bin sits at the top end of the box, and its click passes the same id as
            // selection.
            Icon(
                painter = painterResource(R.drawable.ic_bin),
                contentDescription = null,
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .clickable(onClick = remember(state) { { state.onDismiss?.invoke(state.onClickId.orEmpty()) } })
                    .align(Alignment.TopEnd),
                tint = contentColor
            )
        }
        Column(Modifier.align(Alignment.TopStart).fillMaxWidth()) {
            val title = state.title
            if (!title.isNullOrBlank()) {
                // When the item is dismissable, the row is fixed at 36dp and spans 90% of the
                // width so the title keeps clear of the bin icon.
                Row(
                    modifier = (if (state.dismissable) Modifier.height(36.dp) else Modifier)
                        .fillMaxWidth(0.9f)
                        .padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = title,
                        color = contentColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = appTypography().subtitle
                    )
                }
            }
            // A null text is shown as an empty line, and with no maxLines set, ellipsis applies
            // only when the height is bounded.
            Text(
                text = state.text ?: "",
                color = contentColor,
                overflow = TextOverflow.Ellipsis,
                style = appTypography().body
            )
            // A selectable card right-aligns a wrap-width button, while a plain item gets a
            // full-width button through the modifier passed below.
            val buttonModifier = if (selectable) {
                Modifier.align(Alignment.End).wrapContentWidth()
            } else {
                Modifier
            }
            if (state.actionVisible) {
                Box(buttonModifier.padding(top = 24.dp)) {
                    StandardButton(
                        StandardButtonState(
                            state.actionButtonTitle,
                            state.actionIcon,
                            true,
                            3,
                            loading = false,
                            onClick = remember(state) { { state.onAction?.invoke() } }
                        ),
                        if (selectable) Modifier else Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

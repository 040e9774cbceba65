/*
 * Renders one cart entry with Compose: an image beside quantity controls, then text lines below.
 * ProductCard copies its CartItemState fields into an ExtendedQuantityModifierState for
 * CartItemRow. CartItemRow copies them again into a QuantityModifierState, with extended set to
 * false, for QuantityStepper. Every button callback receives the offerStockId, so the caller's
 * handlers decide which cart line changes. These composables keep no remembered state and redraw
 * only from the state objects passed in.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import colors.DesignTheme
import colors.ShopTheme
import ch.alpsoft.qoqa.ui.R
import coil.compose.AsyncImage

@Suppress("MagicNumber")
@Composable
fun ProductCard(
    state: CartItemState,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row splits its width by weight, 0.7 to 1.6, so the image gets 0.7/2.3, about 30
            // percent. Its height is that width divided by 1.5. Clicks are enabled only when
            // clickOnImage is non-null, so a card without a handler shows no ripple.
            AsyncImage(
                model = state.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1.5f)
                    .weight(0.7f)
                    .clickable(
                        enabled = state.clickOnImage != null,
                        onClick = { state.clickOnImage?.invoke() }
                    ),
                alignment = Alignment.CenterStart
            )

            Box(
                modifier = Modifier
                    .weight(1.6f)
                    .padding(start = 24.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Each field is forwarded unchanged. Only the shape of the state object differs,
                // adding the delete fields that QuantityStepper does not take.
                CartItemRow(
                    state = ExtendedQuantityModifierState(
                        quantity = state.quantity,
                        offerStockId = state.offerStockId,
                        onAddClick = state.onAddClick,
                        onRemoveClick = state.onRemoveClick,
                        onDeleteClick = state.onDeleteClick,
                        addEnable = state.addEnable,
                        removeEnable = state.removeEnable,
                        deleteVisible = state.deleteVisible,
                    )
                )
            }
        }
        val contentColor = ShopTheme.colors.text.primary

        if (!state.subtitle.isNullOrBlank()) {
            Text(
                text = state.subtitle,
                modifier = Modifier.padding(top = 12.dp),
                style = ShopTheme.typography.headline,
                color = contentColor
            )
        }

        if (!state.price.isNullOrBlank()) {
            // When a subtitle is shown, the price sits 4dp under it. Otherwise the price is the
            // first line under the image row and keeps the same 12dp gap the subtitle would have
            // had.
            val paddingTop = if (!state.subtitle.isNullOrBlank()) 4.dp else 12.dp
            Text(
                text = state.price,
                modifier = Modifier.padding(top = paddingTop),
                style = ShopTheme.typography.title,
                color = contentColor
            )
        }

        // Render the itemDetails list (if present)
        if (!state.itemDetails.isNullOrEmpty()) {
            // The spacer is guarded separately because forEach on an empty list draws nothing, and
            // without the check a stray 4dp gap would remain.
            Spacer(modifier = Modifier.height(4.dp))
        }
        // Each detail line trims both parts and suffixes the quantity with "x". For example,
        // quantity " 2 " and detail " Red " give "2x Red". A null quantity gives just "Red". If
        // both are null, an empty Text is still emitted.
        state.itemDetails?.forEach { details ->
            Text(
                text = listOfNotNull(details.quantity?.trim()?.let { "${it}x" }, details.detail?.trim()).joinToString(" "),
                style = ShopTheme.typography.caption,
                color = ShopTheme.colors.neutral.secondary,
            )
        }

        // The title is always shown, unlike the optional subtitle, price and warning.
        Text(
            text = state.title.orEmpty(),
            modifier = Modifier.padding(top = 4.dp),
            style = ShopTheme.typography.body,
            color = contentColor
        )

        // Render warning message if present
        if (!state.warningMessage.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(12.dp))
            // Warnings in a card always use the GLOBAL kind and sit 12dp below the title.
            WarningMessage(
                state = WarningMessageState(
                    message = state.warningMessage,
                    type = MessageKind.GLOBAL
                )
            )
        }
    }
}

@Suppress("MagicNumber")
@Composable
fun CartItemRow(
    state: ExtendedQuantityModifierState,
    modifier: Modifier = Modifier,
) {
    // The row is End-arranged, so any spare width from the weighted Box lands to the left of the
    // delete button.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (state.deleteVisible) {
            // The background is painted before the clip, and the clip then bounds the later
            // clickable ripple to the rounded shape. Swapping the two would still draw the shape
            // but let the ripple spill to the square corners. Unlike the stepper buttons, this
            // click has no enabled flag.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(color = DesignTheme.colors.surface.subtle, shape = DesignTheme.shapes.medium)
                    .clip(DesignTheme.shapes.medium)
                    .clickable(onClick = { state.onDeleteClick(state.offerStockId) }),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_bin),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = DesignTheme.colors.content.strong
                )
            }
        }

        // The spacer is drawn even when the delete button is hidden, so the stepper always has
        // 24dp of space on its left.
        Spacer(modifier = Modifier.width(24.dp))

        // Setting extended to false makes the stepper wrap its content instead of filling the
        // available width.
        QuantityStepper(
            state = QuantityModifierState(
                quantity = state.quantity,
                offerStockId = state.offerStockId,
                onAddClick = state.onAddClick,
                onRemoveClick = state.onRemoveClick,
                addEnable = state.addEnable,
                removeEnable = state.removeEnable,
                extended = false
            )
        )
    }
}

@Suppress("MagicNumber")
@Composable
fun QuantityStepper(
    state: QuantityModifierState,
    modifier: Modifier = Modifier
) {
    // Each pair holds the icon tint and the button background
    val enabledColors = Pair(DesignTheme.colors.content.inverse, DesignTheme.colors.surface.strong)
    val disabledColors = Pair(DesignTheme.colors.content.subtle, Color.Transparent)

    // The destructuring picks the tint and background together. A disabled button gets a
    // transparent background, so only its subtle icon shows over the row's own surface.
    val (removeTint, removeBackground) = if (state.removeEnable) enabledColors else disabledColors
    val (addTint, addBackground) = if (state.addEnable) enabledColors else disabledColors

    val buttonSize = 40.dp
    val iconSize = 24.dp

    // The 48dp height minus 4dp padding top and bottom leaves exactly 40dp, which matches
    // buttonSize. The caller's modifier is appended with then, so it applies inside the padding
    // and after the background.
    Row(
        modifier = (if (state.extended) Modifier.fillMaxWidth() else Modifier)
            .height(48.dp)
            .background(color = DesignTheme.colors.surface.subtle, shape = DesignTheme.shapes.medium)
            .padding(horizontal = 4.dp, vertical = 4.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The enabled flag is the same flag that chose the colours above, so a greyed-out button
        // is also inert.
        Box(
            modifier = Modifier
                .size(buttonSize)
                .background(color = removeBackground, shape = DesignTheme.shapes.medium)
                .clip(DesignTheme.shapes.medium)
                .clickable(
                    enabled = state.removeEnable,
                    onClick = { state.onRemoveClick(state.offerStockId) }
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_minus),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = removeTint
            )
        }

        // The minimum width keeps a one-digit count as wide as an icon, so the buttons do not
        // shift when the count changes between one and two digits.
        Text(
            text = state.quantity.toString(),
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .defaultMinSize(minWidth = iconSize),
            color = DesignTheme.colors.content.strong,
            textAlign = TextAlign.Center,
            style = DesignTheme.typography.button
        )

        Box(
            modifier = Modifier
                .size(buttonSize)
                .background(color = addBackground, shape = DesignTheme.shapes.medium)
                .clip(DesignTheme.shapes.medium)
                .clickable(
                    enabled = state.addEnable,
                    onClick = { state.onAddClick(state.offerStockId) }
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = addTint
            )
        }
    }
}

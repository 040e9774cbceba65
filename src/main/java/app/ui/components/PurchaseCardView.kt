/*
 * Draws a purchase summary card from a PurchaseDetailsState. The card is a clickable row with an
 * accent strip, an icon chosen from the purchase type, and a column of text. The column always
 * offers an optional title, then a detail block that depends on the runtime subtype of the state:
 * price lines for PriceDetailsState, key/value rows for KeyValueDetailsState, and nothing for any
 * other subtype. The caller's modifier is appended after the state's own modifier, shadow and
 * click handling, so it sits inside them.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import modifiers.cardShadow
import purchase.PurchaseDetailsState
import theme.AppTheme

@Composable
fun PurchaseCard(
    state: PurchaseDetailsState,
    modifier: Modifier = Modifier,
) {
    // This when is used as an expression and has no else, so its two branches must cover every
    // PurchaseType; a new type will not compile until it gets a drawable here.
    val icon =
        when (state.purchaseType) {
            PurchaseType.SALE -> R.drawable.ic_sale
            PurchaseType.CASHBACK -> R.drawable.ic_cashback
        }
    Row(
        modifier = state.modifier
            .fillMaxWidth()
            .cardShadow()
            .clickable(enabled = state.onClick != null) { state.onClick?.invoke() }
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Accent strip along the left edge of the card
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(6.dp)
                .background(AppTheme.colors.background.accent)
        )
        // Gap between the accent strip and the type icon.
        Spacer(modifier = Modifier.width(6.dp))
        // Tint Unspecified keeps the drawable's own colors, and the null description leaves the
        // icon out of accessibility output.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp)
        ) {
            // Copying the title into a local val lets the null check smart-cast it, which a
            // property read straight from state may not allow.
            val title = state.title
            if (title != null) {
                Text(
                    text = title,
                    color = AppTheme.colors.content.primary,
                    style = AppTheme.typography.title,
                )
            }
            // The subtype decides the detail block; the else branch makes unknown subtypes render
            // only the title.
            when (state) {
                is PriceDetailsState -> {
                    // First entry on its own line, last entry struck through
                    val text = buildAnnotatedString {
                        // For prices ["20.00", "35.00", "50.00"] this shows "20.00" on the first
                        // line and "50.00" struck through below it; middle entries are never
                        // shown.
                        append((state.prices?.firstOrNull() ?: "") + "\n")
                        withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                            append(state.prices?.lastOrNull() ?: "")
                        }
                    }
                    Text(
                        text = text,
                        color = AppTheme.colors.content.primary,
                        style = AppTheme.typography.body,
                    )
                }
                is KeyValueDetailsState -> {
                    // A null items list draws no rows; each entry is destructured, so items must
                    // hold pairs or map entries, and SpaceBetween pins the key left and the value
                    // right.
                    state.items?.forEach { (key, value) ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Text(
                                text = key,
                                color = AppTheme.colors.content.primary,
                                style = AppTheme.typography.body,
                            )
                            Text(
                                text = value,
                                color = AppTheme.colors.content.primary,
                                style = AppTheme.typography.body,
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }
}

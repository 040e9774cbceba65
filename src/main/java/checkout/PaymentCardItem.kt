package checkout

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.attribute.HybridAttribute
import app.attribute.RenderMenu
import app.attribute.VerticalDotsAction
import app.payment2.paymentIcons
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Card

/**
 * One saved card as a menu row: its masked number (bold), the expiry above it, its name below, the payment method's
 * icon, and the card's [actions] behind the row's overflow button; a tap hands the card id to [onSelect].
 */
@Composable
fun PaymentCardItem(
    card: Card,
    context: Context?,
    selected: Boolean,
    actions: List<VerticalDotsAction>?,
    onSelect: ((String) -> Unit)?,
) {
    val drawable: Drawable? = context?.let { paymentIcons[card.paymentMethodName]?.let { icon -> ContextCompat.getDrawable(it, icon) } }
    // A null expiration date or a blank result leaves the subtitle out instead of showing a bare label.
    val expiration = card.expirationDate?.toString("MM/yy")
    val expirationText = if (expiration.isNullOrBlank()) null else stringResource(R.string.card_expiration) + ": " + expiration
    // Without a card name, the payment method name is used.
    val name = card.name ?: card.paymentMethodName
    RenderMenu(
        HybridAttribute(card.maskedNumber ?: "", drawable, expirationText, name, true, actions, onSelect, selected, false, true, true, false, card.id ?: "", 1)
    )
}

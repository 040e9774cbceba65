/*
 * Observes the checkout state and draws, in order, a warning when the cart's addresses differ, one
 * row per saved card with an "other methods" heading after them, and one row per offered payment
 * method. Every change to the state recomposes the list. Card rows and method rows handle a tap
 * the same way: they build a PaymentMethodSelect, store it in the view model's selection LiveData
 * and track the payment step only if it differs from the current one, then always call onAction.
 * Card rows select by the card itself; method rows look the method up again by the row's id.
 */
package checkout

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.imageattributes.BoldStyle
import app.imageattributes.ImageAttributesState
import app.imageattributes.renderList
import app.payment2.paymentIcons
import app.ui.components.MessageKind
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PaymentMethod
import ch.altetor.api.json_api.Card
import checkout2.CheckoutViewModel
import colors.AppTheme
import com.altetor.qoqa.models.PaymentMethodSelect

/**
 * Renders the user's saved cards, then the selectable payment methods, from the checkout state. With no state or no
 * cart, the list is empty and neither the warning nor any address-restricted method appears.
 */
@Composable
fun paymentMethodList(
    checkoutViewModel: CheckoutViewModel,
    context: Context?,
    onAction: (() -> Unit)?,
) {
    // observeAsState holds null until the LiveData first emits, so every read below goes through
    // value? and falls back to empty or false.
    val stateValue = checkoutViewModel.stateLiveData.observeAsState()

    val paymentMethods: List<PaymentMethod>? = stateValue.value?.cart?.paymentMethods
    val sameAddress: Boolean = stateValue.value?.cart?.sameAddress == true
    val paymentMethodSelect: PaymentMethodSelect? = stateValue.value?.paymentMethodSelect
    val paymentMethod: PaymentMethod? = paymentMethodSelect?.paymentMethod

    // This is checked against false rather than negating sameAddress, so an unknown (null)
    // sameAddress shows no warning; restricted methods stay hidden in that case as well, because
    // sameAddress above only counts an explicit true.
    val differentAddresses = stateValue.value?.cart?.sameAddress == false
    if (differentAddresses) {
        Spacer(Modifier.height(24.dp))
        WarningMessage(
            WarningMessageState(
                stringResource(R.string.swissbilling_different_adresses_payment_warning),
                MessageKind.WARNING,
            )
        )
    }
    Spacer(Modifier.height(24.dp))

    // The saved cards first, as paymentScreen (checkout/CheckoutPaymentKt) lists them: the selected card is highlighted,
    // and a tap chooses a card as the method rows below choose a method.
    val savedCards: List<Card> = stateValue.value?.savedPaymentMethods.orEmpty()
    for (card in savedCards) {
        // No overflow actions are passed, so saved cards here have no menu, and a card counts as
        // selected only when it equals the card held by the current selection.
        PaymentCardItem(card, context, card == paymentMethodSelect?.card, null) {
            val select = PaymentMethodSelect(card = card)
            // Tapping the row that is already selected stores nothing and does not track the step
            // again, but onAction still runs.
            if (select != checkoutViewModel.paymentMethodSelectLiveData.value) {
                checkoutViewModel.paymentMethodSelectLiveData.value = select
                checkoutViewModel.trackPaymentStep()
            }
            onAction?.invoke()
        }
        Spacer(Modifier.height(16.dp))
    }
    // The heading only separates the cards from the methods, so it is left out when there are no
    // cards.
    if (savedCards.isNotEmpty()) {
        Text(
            stringResource(R.string.other_payment_methods),
            Modifier.padding(top = 8.dp, bottom = 24.dp),
            color = AppTheme.colors.surface.secondary,
            style = AppTheme.typography.body,
        )
    }

    // Methods restricted to identical addresses are only offered when the cart uses one address
    val list: List<PaymentMethod>? = paymentMethods?.filter { method: PaymentMethod ->
        if (method.restriction?.sameAddresses == true) sameAddress else true
    }
    val list2: List<ImageAttributesState.ImageAttribute>? = list?.map { method: PaymentMethod ->
        val name = method.name
        // The icon lookup is keyed by the method name, so it runs once per name and is kept across
        // recompositions.
        val drawableState = remember(name) {
            val drawable: Drawable? = if (context != null) {
                val iconRes = paymentIcons[method.name]
                if (iconRes != null) ContextCompat.getDrawable(context, iconRes) else null
            } else {
                null
            }
            mutableStateOf(drawable)
        }
        // Without invoice fees the row has no subtitle; otherwise the subtitle is a plus sign, the
        // currency and the amount.
        val fees = if (method.invoiceFees != null) {
            val currency: String? = method.invoiceFees?.currency
            val amount = method.invoiceFees?.amount
            "+ $currency $amount"
        } else {
            null
        }
        val drawable2: Drawable? = drawableState.value
        val displayName: String? = method.displayName
        val title: String = displayName ?: ""
        val selected: Boolean = method == paymentMethod
        val id: String? = method.id
        ImageAttributesState.ImageAttribute(
            drawable2,
            title,
            fees,
            true,
            true,
            { attributeId: String ->
                val value: PaymentMethod? = paymentMethods?.firstOrNull { candidate: PaymentMethod -> candidate.id == attributeId }
                // The id is looked up in the cart's unfiltered list, and an id with no match gives
                // a selection with no method.
                val select = PaymentMethodSelect(value)
                val selectLiveData = checkoutViewModel.paymentMethodSelectLiveData
                if (select != selectLiveData.value) {
                    selectLiveData.value = select
                    checkoutViewModel.trackPaymentStep()
                }
                onAction?.invoke()
                Unit
            },
            selected,
            false,
            true,
            true,
            false,
            id ?: "",
            BoldStyle.Subtitle
        )
    }
    // With no state or no cart, list2 is null and an empty list is rendered.
    val state = ImageAttributesState(list2 ?: emptyList())
    state.renderList()
}

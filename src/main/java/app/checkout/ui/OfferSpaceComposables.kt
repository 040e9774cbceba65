/*
 * Renders an offer's spaces and the add-to-cart controls for its stock items. offerSpaceList
 * observes the product state, wraps each space in a ComponentOfferSpaceState and passes it to
 * OfferSpaceContent through offerSpaceDetails. It routes each add click either to the cart
 * callback or to analytics and an external URL. addToCartButton shows a quantity stepper for items
 * already in the cart, or else a button that adds through CheckoutViewModel. buttonStateFor
 * derives that button's label, icon and enabled flag from the stock status.
 */
package app.checkout.ui

import colors.LocalTypography
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.support2.ViewUtils
import app.models.PseudoDialogCancelListener
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.deeplink.AnalyticsTracker
import colors.LocalColors
import colors.LocalShapes
import app.ui3.ComponentOfferSpaceState
import app.ui.components.StandardButton
import app.ui3.OfferSpaceContent
import app.ui.components.QuantityModifierState
import app.ui.components.StandardButtonState
import app.ui.components.TintedIcon
import app.widgets.IconKind
import checkout2.CheckoutViewModel
import app.viewmodel2.OfferSpaceViewModel
import ch.altetor.api.json.StockStatus
import com.altetor.qoqa.exceptions.SegmentException
import org.koin.androidx.compose.get

@Composable
fun offerSpaceList(
    stateProduct: LiveData<OfferSpaceViewModel.State>,
    onSelectAttribute: (String, Int) -> Unit,
    onAddToCart: (String, String?) -> Unit,
    onRemoveItem: (String) -> Unit,
    navController: NavController,
    padding: Float,
    stateCart: LiveData<CheckoutViewModel.CheckoutState>,
) {
    // Null until the LiveData emits a value, so nothing is drawn in the loop before the first
    // product state arrives.
    val state by stateProduct.observeAsState()

    // Resolved from the Koin container; the same tracker records both the add-to-cart events and
    // the checkout step below.
    val analytics: AnalyticsTracker = get()
    val context = LocalContext.current
    // Height of the gap drawn after each offer space, before the optional divider icon.
    val offerSpaceModifier = Modifier.height(24.dp)

    Column {
        val isDarkMode = !LocalColors.current.isBackgroundDefault
        // For each space this emits a 24dp spacer, the space content, another 24dp spacer and,
        // except after the last space, a TintedIcon divider.
        state?.offerSpaces?.forEachIndexed { index, offerSpace ->
            Spacer(Modifier.height(24.dp))
            // Each space gets its own state holder, built from the space plus the shared product
            // and cart LiveData and the navController.
            val states = ComponentOfferSpaceState(offerSpace, stateProduct, stateCart, navController)
            // A null stock id means the product is ordered outside the app. The click is tracked
            // and redirectUrl opens outside the app instead of adding to the cart.
            offerSpaceDetails(states, onSelectAttribute, { offerStockId, _, redirectUrl ->
                if (offerStockId != null) {
                    // add to cart
                    onAddToCart(offerStockId, null)
                } else {
                    // order product externally
                    analytics.trackEvent(AnalyticsTracker.EventName.ADD_TO_CART, AnalyticsTracker.EventParams())
                    analytics.trackEvent(AnalyticsTracker.EventName.OFFER_PRODCOMPONENT_CLICK, AnalyticsTracker.EventParams())
                    // The checkout step (2, the variant selection) needs the loaded offer. Without
                    // it, a SegmentException naming this call site is reported to Crashlytics.
                    val properties = stateProduct.value?.offer
                    if (properties != null) {
                        analytics.trackCheckoutStep(2, null, offer = properties)
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(SegmentException("onAddToCart from offer space"))
                    }
                    // With a null redirectUrl, only the analytics events are sent and nothing is
                    // opened.
                    if (redirectUrl != null) ViewUtils.openUrl(context, redirectUrl)
                }
            }, { offerStockId ->
                onRemoveItem(offerStockId)
            }, padding)
            Spacer(modifier = offerSpaceModifier)
            // Draws dividers only between spaces: with three spaces, indices 0 and 1 get an icon
            // and index 2 does not.
            if (index < (state?.offerSpaces ?: emptyList()).size - 1) {
                TintedIcon()
            }
        }

        // True when at least one space has exactly one attribute category; a null state or null
        // space list gives false.
        val showFullDesc = state?.offerSpaces?.any { offerSpace ->
            offerSpace.productAttributeCategorie?.size == 1
        } ?: false
        if (showFullDesc) {
            // The global message is shown only when showFullDesc holds and the offer carries a
            // non-null message.
            val globalMessage = state?.offer?.globalMessage
            if (globalMessage != null) {
                Spacer(Modifier.height(24.dp))
                TintedIcon()
                Spacer(Modifier.height(24.dp))
                // Uses the same horizontal padding value that is passed to each space's content,
                // converted to dp.
                Box(
                    modifier = Modifier.padding(horizontal = padding.dp),
                ) {
                    Text(
                        text = globalMessage,
                        color = LocalColors.current.onBackground.primary,
                        style = LocalTypography.current.bodyCopyDefault,
                    )
                }
            }
        }
    }
}

/**
 * Forwards every callback unchanged to OfferSpaceContent and only converts the Float padding to
 * dp.
 */
@Composable
fun offerSpaceDetails(offerSpaceState: ComponentOfferSpaceState,
                      onSelectAttribute: (String, Int) -> Unit,
                      onAddToCart: (String?, Int?, String?) -> Unit,
                      onRemoveItem: (String) -> Unit, padding: Float) {
    OfferSpaceContent(offerSpaceState, onSelectAttribute, onAddToCart, onRemoveItem, padding.dp)
}

/**
 * Builds the appropriate add-to-cart button, if not already in cart (then shows a quantity modifier)
 */
@Composable
fun addToCartButton(offerStockId: String?, state: CheckoutViewModel.CheckoutState?, offerSpaceState: OfferSpaceViewModel.State?, buttonState: StandardButtonState, checkoutViewModel: CheckoutViewModel, context: Context, onClick: (() -> Unit)? = null,) {
    // A missing checkout state or cart counts as zero, which falls through to the add button.
    val quantityInCart = state?.cart?.quantityOf(offerStockId) ?: 0
    // The stepper needs a non-null stock id, because its add and remove handlers pass that id back
    // to the view model.
    if (quantityInCart > 0 && offerStockId != null) {
        // When the cart reports the maximum reached, the stepper's plus control is disabled, while
        // minus stays enabled.
        val maximumQuantityReached = state?.cart?.hasReachedMaxQuantity == true
        app.ui.components.QuantityStepper(
            QuantityModifierState(
                quantity = quantityInCart,
                offerStockId = offerStockId,
                onAddClick = { stockId ->
                    checkoutViewModel.addOfferStock(stockId, false, false)
                },
                onRemoveClick = { stockId ->
                    val offerIsQueue = state?.cart?.offer?.isQueueEnabled == true
                    val cartIsEmpty = state?.cart?.sumQuantity == 1
                    if (offerIsQueue && cartIsEmpty) {
                        // This path is taken only for a queue-enabled offer whose cart total
                        // quantity is exactly 1, so removing it would empty the cart. The dialog
                        // asks for confirmation first. Confirming hands the stock id to
                        // CheckoutMethodClickListener, and cancelling goes to
                        // PseudoDialogCancelListener.
                        val builder = MaterialAlertDialogBuilder(context, ViewUtils.dialogTheme(context))
                        builder.setMessage(ch.alpsoft.qoqa.ui.R.string.checkout_delete_last_message)
                        builder.setNegativeButton(android.R.string.cancel, PseudoDialogCancelListener())
                            .setPositiveButton(ch.alpsoft.qoqa.ui.R.string.checkout_delete_last_confirm, CheckoutMethodClickListener(checkoutViewModel, stockId))
                            .show()
                    } else {
                        // In every other case, one unit is removed at once without confirmation.
                        checkoutViewModel.removeOneFromCart(stockId, false)
                    }
                },
                addEnable = !maximumQuantityReached,
                removeEnable = true,
                extended = true,
            )
        )
    } else {
        // The copy replaces whatever onClick the given buttonState carried. The caller's onClick
        // runs first, then the stock is added only if the id is non-null.
        StandardButton(
            state = buttonState.copy(onClick = {
                onClick?.invoke()
                if (offerStockId != null) {
                    // The third argument (freeScan) is true only for a queue-enabled offer with
                    // maxSellable 1.
                    val notQueue = offerSpaceState?.offer?.maxSellable == 1
                    // Example: maxSellable 1 with isQueueEnabled true passes true; maxSellable 2,
                    // or a null offer, passes false.
                    val isQueue = notQueue && offerSpaceState?.offer?.isQueueEnabled == true
                    checkoutViewModel.addOfferStock(offerStockId, false, isQueue)
                }
            }),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Maps a stock status to the add-to-cart button's look. A null status, or any status not listed,
 * gets the same enabled add-to-cart label and cart icon as AVAILABLE.
 */
@Composable
fun buttonStateFor(status: StockStatus?, maximumQuantityReached: Boolean, loading: Boolean): StandardButtonState {
    return when (status) {
        StockStatus.AVAILABLE -> StandardButtonState(
            text = stringResource(ch.alpsoft.qoqa.ui.R.string.mpv2_add_to_cart),
            icon = IconKind.CART,
            enabled = true,
            level = 2,
            loading = loading,
            onClick = AddToCartNoOpAction,
        )
        // A reserved item keeps an enabled add-to-cart button when the maximum quantity is
        // reached. Otherwise the button is disabled and shows the reserved label without an icon.
        StockStatus.RESERVED -> if (maximumQuantityReached) {
            StandardButtonState(
                text = stringResource(ch.alpsoft.qoqa.ui.R.string.mpv2_add_to_cart),
                icon = IconKind.CART,
                enabled = true,
                level = 2,
                loading = loading,
                onClick = ReservedNoOpAction,
            )
        } else {
            StandardButtonState(
                text = stringResource(ch.alpsoft.qoqa.ui.R.string.variant_attribute_reserved),
                icon = null,
                enabled = false,
                level = 2,
                loading = loading,
                onClick = ReservedUnavailableNoOpAction,
            )
        }
        // Sold out is disabled and has no icon; level is not set here, so StandardButtonState's
        // default level applies.
        StockStatus.SOLD_OUT -> StandardButtonState(
            text = stringResource(ch.alpsoft.qoqa.ui.R.string.variant_attribute_soldout),
            icon = null,
            enabled = false,
            loading = loading,
            onClick = { EmptyResultFactory() },
        )
        else -> StandardButtonState(
            text = stringResource(ch.alpsoft.qoqa.ui.R.string.mpv2_add_to_cart),
            icon = IconKind.CART,
            enabled = true,
            level = 2,
            loading = loading,
            onClick = { DefaultResultFactory() },
        )
    }
}

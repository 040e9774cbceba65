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
import app.misc.themeFor
import app.models.PseudoDialogCancelListener
import app.navigation.webViewDirections
import app.deeplink.AnalyticsTracker
import app.payment.CheckoutStep
import colors.LocalColors
import colors.LocalShapes
import app.ui.components.ButtonLevel
import app.ui3.ComponentOfferSpaceState
import app.ui.components.InputQaraqDialog
import app.ui.components.OfferSpaceContent
import app.ui.components.QuantityModifierState
import app.ui.components.StandardButtonState
import app.ui.components.TintedIcon
import app.ui.modifiers.paddingSymmetricDefault
import app.widgets.IconKind
import checkout2.CheckoutViewModel
import app.viewmodel2.OfferSpaceViewModel
import ch.altetor.api.json.StockStatus
import com.altetor.qoqa.exceptions.SegmentException
import g6.m_2
import org.koin.androidx.compose.get

/**
 * Lists each offer space with icons between them. When any space has exactly one attribute
 * category, the offer's global message follows.
 */
@Composable
fun offerSpaceList(
    stateProduct: LiveData<OfferSpaceViewModel.State>,
    onSelectAttribute: (String, Int) -> Unit,
    onAddToCart: (String, String?) -> Unit,
    onRemoveItem: (String) -> Unit,
    navController: m_2,
    padding: Float,
    stateCart: LiveData<CheckoutViewModel.CheckoutState>,
) {
    val state by stateProduct.observeAsState()

    val analytics: AnalyticsTracker = get()
    val offerSpaceModifier = Modifier.height(24.dp)

    Column {
        val isDarkMode = !LocalColors.current.isBackgroundDefault
        state?.offerSpaces?.forEachIndexed { index, offerSpace ->
            Spacer(Modifier.height(24.dp))
            val states = ComponentOfferSpaceState(offerSpace, stateProduct, stateCart, navController)
            // A null stock id means the product is ordered outside the app. The click is tracked
            // and redirectUrl opens in a web view instead of adding to the cart.
            offerSpaceDetails(states, onSelectAttribute, { offerStockId, _, redirectUrl ->
                if (offerStockId != null) {
                    // add to cart
                    onAddToCart(offerStockId, null)
                } else {
                    // order product externally
                    analytics.trackEvent(AnalyticsTracker.EventName.ADD_TO_CART, AnalyticsTracker.EventParams())
                    analytics.trackEvent(AnalyticsTracker.EventName.OFFER_PRODCOMPONENT_CLICK, AnalyticsTracker.EventParams())
                    // The checkout step needs the loaded offer. Without it, a SegmentException
                    // naming this call site is handed to xh.f_2 instead.
                    val properties = stateProduct.value?.offer
                    if (properties != null) {
                        analytics.trackCheckoutStep(CheckoutStep.CHECKOUT_STEP_SELECTION, null, properties = properties)
                    } else {
                        xh.f_2.a().c(SegmentException("onAddToCart from offer space"))
                    }
                    navController.n(webViewDirections(redirectUrl, isDarkMode, 23))
                }
            }, { offerStockId ->
                onRemoveItem(offerStockId)
            }, padding)
            Spacer(modifier = offerSpaceModifier)
            // Icons go only between spaces. With 3 spaces, indices 0 and 1 get one and the last
            // gets none.
            if (index < (state?.offerSpaces ?: emptyList()).size - 1) {
                TintedIcon()
            }
        }

        // This is false when the state or its offer space list is null.
        val showFullDesc = state?.offerSpaces?.any { offerSpace ->
            offerSpace.productAttributeCategorie?.size == 1
        } ?: false
        if (showFullDesc) {
            val globalMessage = state?.offer?.globalMessage
            if (globalMessage != null) {
                Spacer(Modifier.height(24.dp))
                TintedIcon()
                Spacer(Modifier.height(24.dp))
                Box(
                    modifier = Modifier.paddingSymmetricDefault(padding),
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

@Composable
fun offerSpaceDetails(offerSpaceState: ComponentOfferSpaceState,
                      onSelectAttribute: (String, Int) -> Unit,
                      onAddToCart: (String?, Int, String?) -> Unit,
                      onRemoveItem: (String) -> Unit, padding: Float) {
    OfferSpaceContent(offerSpaceState, onSelectAttribute, onAddToCart, onRemoveItem, padding)
}

/**
 * Builds the appropriate add-to-cart button, if not already in cart (then shows a quantity modifier)
 */
@Composable
fun addToCartButton(offerStockId: String?, state: CheckoutViewModel.CheckoutState?, offerSpaceState: OfferSpaceViewModel.State?, buttonState: StandardButtonState, checkoutViewModel: CheckoutViewModel, context: Context, onClick: (() -> Unit)? = null,) {
    // A missing cart or stock id counts as 0, which shows the add button.
    val quantityInCart = state?.cart?.quantityOf(offerStockId) ?: 0
    // Once the item is in the cart, a counter replaces the button.
    if (quantityInCart > 0 && offerStockId != null) {
        // Plus is disabled after the cart reports its maximum, while minus is always shown.
        val maximumQuantityReached = state?.cart?.hasReachedMaxQuantity == true
        app.ui.components.ModernCounter(
            QuantityModifierState(
                quantity = quantityInCart,
                offerStockId = offerStockId,
                onPlusClickFunction = { stockId ->
                    checkoutViewModel.increaseStockQuantity(stockId, false, false)
                },
                onMinusClickFunction = { stockId ->
                    val offerIsQueue = state?.cart?.offer?.isQueueEnabled == true
                    val cartIsEmpty = state?.cart?.sumQuantity == 1
                    if (offerIsQueue && cartIsEmpty) {
                        // On a queue-enabled offer, removing the cart's last unit (sumQuantity 1)
                        // first asks for confirmation. The confirm button hands stockId to
                        // CheckoutMethodClickListener.
                        val builder = dg.b_2(context, context.themeFor())
                        builder.d(ch.alpsoft.qoqa.ui.R.string.checkout_delete_last_message)
                        builder.setNegativeButton(android.R.string.cancel, PseudoDialogCancelListener())
                            .setPositiveButton(ch.alpsoft.qoqa.ui.R.string.checkout_delete_last_confirm, CheckoutMethodClickListener(checkoutViewModel, stockId))
                            .b()
                    } else {
                        checkoutViewModel.removeOneFromCart(stockId, false)
                    }
                },
                enablePlusClick = !maximumQuantityReached,
                showMinusButton = true,
                outputOnClick = true,
            )
        )
    } else {
        // The caller's onClick runs first, then one unit is added only when a stock id is known.
        InputQaraqDialog(
            button = buttonState.copy(onClick = {
                onClick?.invoke()
                if (offerStockId != null) {
                    // The third argument is true only for a queue-enabled offer with maxSellable
                    // 1.
                    val notQueue = offerSpaceState?.offer?.maxSellable == 1
                    val isQueue = notQueue && offerSpaceState?.offer?.isQueueEnabled == true
                    checkoutViewModel.increaseStockQuantity(offerStockId, false, isQueue)
                }
            }),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * A null or unlisted status falls back to an enabled add-to-cart button. The click actions here
 * are placeholders that addToCartButton replaces through copy(onClick).
 */
@Composable
fun buttonStateFor(status: StockStatus?, maximumQuantityReached: Boolean, loading: Boolean): StandardButtonState {
    return when (status) {
        StockStatus.AVAILABLE -> StandardButtonState(
            title = stringResource(ch.alpsoft.qoqa.ui.R.string.mpv2_add_to_cart),
            icon = IconKind.CART,
            enabled = true,
            level = ButtonLevel.SECONDARY,
            loading = loading,
            onClick = AddToCartNoOpAction,
        )
        // When reserved and at maximum, the add button stays enabled. Otherwise a disabled
        // "reserved" label is shown.
        StockStatus.RESERVED -> if (maximumQuantityReached) {
            StandardButtonState(
                title = stringResource(ch.alpsoft.qoqa.ui.R.string.mpv2_add_to_cart),
                icon = IconKind.CART,
                enabled = true,
                level = ButtonLevel.SECONDARY,
                loading = loading,
                onClick = ReservedNoOpAction,
            )
        } else {
            StandardButtonState(
                title = stringResource(ch.alpsoft.qoqa.ui.R.string.variant_attribute_reserved),
                icon = null,
                enabled = false,
                level = ButtonLevel.SECONDARY,
                loading = loading,
                onClick = ReservedUnavailableNoOpAction,
            )
        }
        // Sold out sets no level, so StandardButtonState's default level applies.
        StockStatus.SOLD_OUT -> StandardButtonState(
            title = stringResource(ch.alpsoft.qoqa.ui.R.string.variant_attribute_soldout),
            icon = null,
            enabled = false,
            loading = loading,
            onClick = EmptyResultFactory,
        )
        else -> StandardButtonState(
            title = stringResource(ch.alpsoft.qoqa.ui.R.string.mpv2_add_to_cart),
            icon = IconKind.CART,
            enabled = true,
            level = ButtonLevel.SECONDARY,
            loading = loading,
            onClick = DefaultResultFactory,
        )
    }
}

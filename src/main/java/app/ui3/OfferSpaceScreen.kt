/*
 * Renders an offer space's product preview, attribute chips, title and price texts, cashback and
 * promotion banners, and a cart action. Two LiveData sources drive the screen: product stock data
 * and cart data. Three pieces of remembered state hold the user's choice: the selected attribute
 * index (`quantity`), the selected attribute and the offer stock id. Those choices feed
 * stock-status resolution, the button label, and the add-to-cart or remove callbacks. Every change
 * of selection is also reported through `onSelectAttribute` with the offer space id and the index.
 */
package app.ui3

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.OfferStatus
import ch.altetor.api.json.ProductAttributeCategorie
import ch.altetor.api.json.StockStatus
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.widgets.IconKind
import app.ui.components.ItemPreviewState
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.StandardLabel
import app.ui.components.QuantityModifierState
import app.ui.components.QuantityStepper
import app.support2.ViewUtils
import utils.navigateSafely
import app.offer3.OfferSpaceTexts
import app.offer3.OfferSpaceTextsState
import app.action.ActionGallery
import media.MediaUrlsHelper as MediaUrlFormatter
import app.posts.ShowCashbackInlineMessage as CashbackInlineMessage
import app.posts.CashbackInlineMessageState
import app.posts.PromotionBanner

@Composable
fun OfferSpaceContent(
    state: ComponentOfferSpaceState,
    onSelectAttribute: (String, Int) -> Unit,
    onAddToCart: (offerStock: String?, quantity: Int?, offerSpaceId: String?) -> Unit,
    onRemoveItem: (offerStock: String) -> Unit,
    contentPadding: Dp,
) {
    // Both observed values are null until their LiveData emits, so every read below falls back to
    // a default.
    val offerSpaceResource by state.stateProduct.observeAsState()
    val cartResource by state.stateCart.observeAsState()
    // Id of the offer stock the actions apply to; it stays null when no single stock can be
    // derived from the selection.
    var offerStock by remember { mutableStateOf<String?>(null) }

    // Stock data for all offer spaces, keyed by offer space id; it is empty before the first
    // emission.
    val stocks = offerSpaceResource?.stock ?: emptyMap()

    val offerSpace = state.offerSpace
    // Preselects the first attribute that has an available offer stock
    var quantity by remember {
        // Collects the offer stock ids of relations that include this attribute. It then checks
        // whether any of them has AVAILABLE status in this offer space's stock map.
        val firstAvailableAttr = offerSpace
            .attributesOfCategory(0)
            .indexOfFirst { attrId ->
                val offerStockIds = offerSpace.productAttributesRelations?.filter { relation ->
                    relation.attributesIds?.contains(attrId) ?: false
                }?.mapNotNull { it.offerStockId }
                stocks[offerSpace.id]?.stockStatus?.any { (key, status) ->
                    (offerStockIds?.contains(key) ?: false) &&
                        status == StockStatus.AVAILABLE
                } ?: false
            }.takeIf { it >= 0 } ?: 0
        // A stock is derived from the index only when there is exactly one attribute category;
        // with several categories one index cannot pick a stock, so it stays null.
        offerStock = if (offerSpace.productAttributeCategorie?.size == 1) {
            offerSpace.offerStockIfOneCategory(firstAvailableAttr)
        } else {
            null
        }
        offerSpace.id?.let { onSelectAttribute(it, firstAvailableAttr) }
        mutableStateOf(firstAvailableAttr)
    }
    // Stays null in the multi-stock case until a chip is clicked. Until then, the texts get no
    // attribute name or price, and the preview uses the offer space images.
    var attribute by remember { mutableStateOf<ProductAttributeCategorie.Attribute?>(null) }

    // Cashback of the currently selected offer stock, which is recomputed on each recomposition.
    val cashBack = offerSpace.offerStocks
        ?.get(offerStock)
        ?.cashback
    Column {
        Box(
            modifier = Modifier.padding(horizontal = contentPadding).fillMaxWidth(),
        ) {
            // The image falls back from the attribute image, to the offer space images, to an
            // empty string.
            StandardLabel(
                item = ItemPreviewState(
                    imageUrl = attribute?.image?.let { MediaUrlFormatter().resolve(it, null) }
                        ?: offerSpace.imageUrls?.let { MediaUrlFormatter().resolve(it, null) }
                        ?: "",
                    onClickPreview = {
                        attribute?.image?.let { image ->
                            val parcelables = ViewUtils
                                .toParcelables(listOf(image))
                                .toTypedArray()
                            val gallery = ActionGallery(parcelables, 0)
                            state.navController?.let { navController ->
                                navController.navigateSafely(gallery)
                            }
                        }
                    },
                ),
            )
        }

        val firstCategory = offerSpace.productAttributeCategorie?.firstOrNull()
        // Chips appear only for more than one offer stock; a null stock map counts as 1 and takes
        // the else branch.
        if ((offerSpace.offerStocks?.size ?: 1) > 1) {
            Spacer(Modifier.size(8.dp))
            // Chips list only the first category's attributes, and their position is the index
            // stored in `quantity`.
            val listAttributes = offerSpace.productAttributeCategorie?.firstOrNull()?.attributes.orEmpty()
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth(),
                propagateMinConstraints = true,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = contentPadding),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // A chip is drawn selected when its position equals the stored index, and its
                    // border turns black.
                    listAttributes.forEachIndexed { index, attr ->
                        val selected = index == quantity
                        Text(
                            text = attr.name.orEmpty(),
                            modifier = Modifier
                                .border(
                                    width = 1.dp,
                                    color = if (selected) Color.Black else Color.LightGray,
                                    shape = RoundedCornerShape(10.dp),
                                )
                                .clickable {
                                    quantity = index
                                    attribute = attr
                                    offerStock = offerSpace.offerStockIfOneCategory(index)
                                    offerSpace.id?.let { onSelectAttribute(it, index) }
                                }
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                        )
                    }
                }
            }
        } else {
            // With a single offer stock, the selection is pinned to the first attribute and the
            // first stock entry. This is reassigned on every composition of this branch.
            val attr = firstCategory?.attributes?.firstOrNull()
            val offer = offerSpace.offerStocks?.entries?.firstOrNull()?.key
            offerStock = offer
            quantity = 0
            attribute = attr
        }

        Box(
            modifier = Modifier.padding(
                start = contentPadding,
                top = 16.dp,
                end = contentPadding,
                bottom = 8.dp,
            ),
        ) {
            // Shows the title together with the selected attribute's name and monetized price;
            // both are null while no attribute is selected.
            OfferSpaceTexts(
                state = OfferSpaceTextsState(
                    offerSpace.title,
                    attribute?.name,
                    attribute?.monetizedPrice,
                ),
            )
        }

        // Per-attribute promotion for the selected index. getOrNull yields null when the index is
        // outside the first category's attributes.
        val promotion = firstCategory?.attributes?.getOrNull(quantity)?.promotion
        // The cashback message shows only when the selected offer stock carries a cashback.
        if (cashBack != null) {
            CashbackInlineMessage(
                state = CashbackInlineMessageState(
                    title = stringResource(R.string.cashback_inline_message_title),
                    cashback = cashBack,
                ),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            )
        }

        // Passes both the offer-space-level promotion and the selected attribute's promotion to
        // the banner.
        PromotionBanner(
            offerSpace.promotion,
            contentPadding,
            promotion,
            8.dp,
        )

        Column(
            modifier = Modifier.padding(horizontal = contentPadding),
        ) {
            // Resolves the status for the current stock id and index from the same stock map used
            // for preselection.
            val statusByFrontQuantity = state.resolveStockStatus(offerStock, quantity, stocks)
            val cartResourceValue = cartResource
            // Treated as already in the cart only when the user offer status is ALREADY_ORDERED.
            val itemInCart: Boolean = cartResourceValue
                ?.userOfferStatus
                ?.status == OfferStatus.STATUS.ALREADY_ORDERED
            // All three conditions must hold, and a missing `isLive` counts as not live, so the
            // button stays disabled until the product data arrives.
            val available: Boolean =
                statusByFrontQuantity == StockStatus.AVAILABLE &&
                    !itemInCart &&
                    offerSpaceResource?.offer?.isLive ?: false

            // Order matters: the offer's not-started and finished states take precedence over cart
            // and stock states. For example, an already-ordered item on a finished offer shows the
            // finished text.
            val addToCartText = when {
                offerSpaceResource?.offer?.isNotStarted ?: false -> stringResource(R.string.offerspace_offer_preview)
                offerSpaceResource?.offer?.isFinished ?: false -> stringResource(R.string.offerspace_offer_finished)
                itemInCart -> stringResource(R.string.offerspace_already_buy)
                statusByFrontQuantity == StockStatus.RESERVED -> stringResource(R.string.variant_attribute_reserved)
                statusByFrontQuantity == StockStatus.SOLD_OUT -> stringResource(R.string.variant_attribute_soldout)
                else -> stringResource(R.string.mpv2_add_to_cart)
            }

            // Units of this offer stock already in the cart, or 0 when there is no cart data.
            val productQuantity = cartResourceValue?.cart?.quantityOf(offerStock)
                ?: 0
            val context = LocalContext.current
            // Once at least one unit is in the cart, a stepper replaces the button.
            if (productQuantity > 0 && offerStock != null) {
                // The increase callback adds through the same path as the button. Increasing stays
                // enabled unless the cart reports it has reached its maximum quantity.
                QuantityStepper(
                    state = QuantityModifierState(
                        productQuantity,
                        offerStock ?: "",
                        { _ ->
                            onAddToCart(offerStock, quantity, state.offerSpace.id)
                        },
                        { _ ->
                            val cart = cartResource?.cart
                            // A checkout counts as ongoing when the cart's offer has its queue
                            // enabled.
                            val ongoingCheckout =
                                cart
                                    ?.offer
                                    ?.isQueueEnabled == true
                            // True only when the whole cart holds exactly one unit in total, not
                            // just this offer stock.
                            val lastItem = cartResource?.cart?.sumQuantity == 1
                            // Removing the last item of a queued checkout needs a confirmation
                            if (ongoingCheckout && lastItem) {
                                // Cancel does nothing; removal happens only on confirmation.
                                MaterialAlertDialogBuilder(context, ViewUtils.dialogTheme(context))
                                    .setMessage(R.string.checkout_delete_last_message)
                                    .setNegativeButton(android.R.string.cancel) { _, _ -> }
                                    .setPositiveButton(R.string.checkout_delete_last_confirm) { _, _ ->
                                        onRemoveItem(offerStock ?: "")
                                    }
                                    .show()
                            } else {
                                // Without a queued checkout, or with more than one unit in the
                                // cart, removal happens immediately.
                                onRemoveItem(offerStock ?: "")
                            }
                        },
                        !(cartResourceValue?.cart?.hasReachedMaxQuantity == true),
                        true,
                        true,
                    ),
                )
            } else {
                // When unavailable, the button is disabled, has no cart icon, and shows the status
                // text chosen above. It shows loading while the cart resource reports loading.
                StandardButton(
                    state = StandardButtonState(
                        text = addToCartText,
                        icon = IconKind.CART.takeIf { available },
                        enabled = available,
                        loading = cartResourceValue?.loading ?: false,
                        onClick = {
                            onAddToCart(offerStock, quantity, state.offerSpace.id)
                        },
                    ),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/*
 * Draws the sticky cart's add-to-cart surface over the attributes page when the checkout state
 * allows it. It observes the attributes and cart LiveData, picks the offer space and the selected
 * stock from the cart state, and builds a button state from that stock, the free flag and the
 * loading flag. Both observed states are then handed to StickyCartContent together with the stock
 * id and the button state.
 */
package app.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import app.checkout.ui.buttonStateFor
import colors.LocalShapes as LocalShapeSystem

/** The sticky cart's add-to-cart, drawn over the page (the fragment's AddToCartButtonContent). */
@Composable
fun AttributesSelectorContent5(
    fragment: AttributesSelectorFragment,
) {
            val checkoutState = fragment.attributesViewModel.stateLiveData.observeAsState()
            val spaceState = fragment.cartViewModel.state.observeAsState()

            // Prefers the space whose id matches the nav argument and falls back to the first one;
            // with no spaces it is null.
            val offerSpace =
                spaceState.value?.offerSpaces?.firstOrNull { it.id == fragment.navArgs.offerSpaceId }
                    ?: spaceState.value?.offerSpaces?.firstOrNull()

            val selectedStockId = spaceState.value?.selectedOfferStockId
            // Any missing link in this chain, including a null offer space or a null stock id,
            // yields a null stock.
            val selectedStock = spaceState.value?.stock?.get(offerSpace?.id)?.stockStatus?.get(selectedStockId)
            val isFree = fragment.navArgs.sellReservedStock
            val isLoading = checkoutState.value?.loading == true

            val buttonState = buttonStateFor(selectedStock, isFree, isLoading)
            // The surface shows only when both checks are true and a stock id is selected; a null
            // checkout state hides it.
            if (checkoutState.value?.stickyCartCanBeShown == true && checkoutState.value?.cart?.cartItems?.isNotEmpty() == true) {
                val stockId = selectedStockId
                if (stockId != null) {
                    val modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 72.dp)
                    val shapes = LocalShapeSystem.current
                    // Sticky cart surface hosting the add-to-cart content
                    Surface(
                        modifier,
                        shapes.card,
                        Color.Transparent,
                        elevation = 24.dp,
                        content = StickyCartContent(fragment, stockId, buttonState, checkoutState, spaceState),
                    )
                }
            }
}

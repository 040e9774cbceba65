/*
 * Builds the attribute selector's composable content as one scrolling column. The column holds the
 * offer space title and an attribute picker and, once a stock is selected, a summary of that
 * stock, cashback and promotion blocks, and either an add-to-cart block or a spacer. State comes
 * from three sources: the attributesViewModel LiveData observed as state, the selectedOptionState
 * and cartState parameters, and remembered holders for the selected stock id and attribute label.
 * Those holders are handed to AttributeSelectionHandler, and the stock id holder decides whether
 * the stock section appears at all.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.offer.OfferSelector as AttributePicker
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.OfferSpace
import ch.altetor.api.json.StockStatus
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import colors.AppTheme
import colors.LocalColors
import app.ui.components.OfferStockPreviewState as OfferSummaryState
import app.ui.components.ShowDialog
import app.ui.section.SectionTitle
import app.ui.section.SectionTitleState
import checkout2.CheckoutViewModel
import app.viewmodel2.OfferSpaceViewModel
import media.MediaUrlsHelper as ImageUrlResolver
import app.checkout.ui.addToCartButton as AddToCartBlock
import app.checkout.ui.buttonStateFor
import app.posts.ShowCashbackInlineMessage as CashbackMessage
import app.posts.CashbackInlineMessageState as CashbackMessageState
import app.posts.PromotionBanner as PromotionBlock

// A function, not a class implementing the @Composable type: such a class gets no invoke(Object, Object) bridge (AbstractMethodError).
fun AttributesSelectorContent(
    fragment: AttributesSelectorFragment,
    offerSpace: OfferSpace?,
    selectedOptionState: State<OfferSpaceViewModel.State?>,
    cartState: State<CheckoutViewModel.CheckoutState?>,
): @Composable () -> Unit = {
        val baseModifier = Modifier
        val checkoutState = fragment.attributesViewModel.stateLiveData.observeAsState()
        // Created once with false; later passes get the stored holder back.
        val showCartState = remember { mutableStateOf(false) }
        // A dialog is shown only when the dialog stack has one on top.
        val messageContent = fragment.attributesViewModel.dialogLiveData.observeAsState().value
            ?.let { runCatching { it.peek() }.getOrNull() }
        if (messageContent != null) {
            // The peeked entry is itself a function, and its result is what ShowDialog receives,
            // so the content is rebuilt on each pass while that entry stays on top.
            ShowDialog(messageContent())
        }
        val hasCartItems =
            checkoutState.value?.cart?.cartItems?.isEmpty() == false
        val showCart = if (hasCartItems) {
            // Example: with two cart items and stickyCartCanBeShown null, showCart is false, and a
            // null or empty cart gives false whatever the flag says.
            checkoutState.value?.stickyCartCanBeShown == true
        } else {
            false
        }
        val selectedStockId = remember { mutableStateOf<String?>(null) }
        val selectedAttributeLabel = remember { mutableStateOf<String?>(null) }
        val onAttributeSelected = AttributeSelectionHandler(fragment, selectedStockId, selectedAttributeLabel)
        val pickerCallback = AttributePickerCallback(fragment)
        val scrollState = rememberScrollState()
        val bottomPadding: Float
        // The bottom padding is 144 when the cart is shown and 16 otherwise. The 144 is also
        // converted to pixels and passed into ScrollCartEffect.
        if (showCart) {
            bottomPadding = 144f
            // Example: at density 2.0 this gives 288 pixels, and a density change yields a new
            // cartOffset and so a new remembered effect.
            val cartOffset = with(LocalDensity.current) { bottomPadding.dp.toPx() }
            // Scrolls the content when the cart bar is shown
            // A change in showCartState, scrollState or cartOffset rebuilds the effect.
            val scrollEffect = remember(showCartState, scrollState, cartOffset) {
                ScrollCartEffect(scrollState, cartOffset, showCartState, null)
            }
            // Keyed by a constant string, the effect starts when this branch enters composition
            // and is cancelled once showCart turns false and the branch leaves.
            LaunchedEffect("scrollCart", scrollEffect)
        } else {
            bottomPadding = 16f
        }
        val horizontalPadding = 16f
        Column(
            Modifier.fillMaxSize().verticalScroll(scrollState)
                .padding(start = horizontalPadding.dp, end = horizontalPadding.dp, bottom = bottomPadding.dp),
        ) {
        val title = offerSpace?.title
        // Without a title no heading is drawn, so the picker becomes the first item in the column.
        if (title != null) {
            Text(
                title, Modifier.padding(top = 32.dp, bottom = 8.dp), color = LocalColors.current.onBackground.primary,
                style = AppTheme.typography.bodyHeadingLarge,
            )
        }
        val spaceId = offerSpace?.id
        // A null offerSpace or a null id leaves out the picker as well, so the column can end up
        // with neither title nor picker.
        if (spaceId != null) {
            AttributePicker(
                selectedOptionState.value,
                onAttributeSelected,
                pickerCallback,
                fragment.navArgs.sellReservedStock,
                spaceId,
                false,
            )
        }
        val currentStockId = selectedStockId.value
        // A null or whitespace-only id counts as no selection, and the whole stock section below
        // is skipped.
        if (!currentStockId.isNullOrBlank()) {
            SectionTitle(SectionTitleState(stringResource(R.string.preview_select_item_title)))
            // If the selected id has no entry in offerStocks, stockData is null and every price,
            // image, delivery, cashback and promotion value taken from it below is null.
            val stockData = offerSpace?.offerStocks?.let { stocks ->
                selectedStockId.value?.let { stocks[it] }
            }
            // Status is found in two lookups: first the selection's stock map by offer space id,
            // then that entry's stockStatus map by stock id. Example: space 7 and stock a resolve
            // to stock[7].stockStatus[a], and any missing step leaves stockStatus null.
            val stockStatus: StockStatus? = selectedOptionState.value?.stock
                ?.let { stocks -> offerSpace?.id?.let { stocks[it] } }
                ?.stockStatus
                ?.let { statuses -> selectedStockId.value?.let { statuses[it] } }
            val offerTitle = offerSpace?.title
            val attributeLabel = selectedAttributeLabel.value
            val priceText = stockData?.monetizedPriceText
            // A new ImageUrlResolver is created on every pass that reaches this line, and only
            // when stockData has an image.
            val imageUrl = stockData?.image?.let { image -> ImageUrlResolver().resolve(image, null) }
            val deliveryText = stockData?.deliveryOnText
            // Any status other than AVAILABLE, null included, gives a disabled summary.
            val isAvailable = stockStatus == StockStatus.AVAILABLE
            OfferSummaryItem(
                OfferSummaryState(
                    offerTitle,
                    priceText,
                    attributeLabel,
                    productImageUrl = imageUrl,
                    deliveryDate = deliveryText,
                    enabled = isAvailable,
                    openImage = OfferStockClickAction(stockData, fragment),
                ),
            )
            // Uses the 16 horizontal padding value again as the gap height below the summary.
            Spacer(Modifier.height(horizontalPadding.dp))
            val cashback = stockData?.cashback
            if (cashback != null) {
                CashbackMessage(CashbackMessageState(stringResource(R.string.cashback_inline_message_title), cashback))
            }
            val promotion = offerSpace?.promotion
            val promotionOffset = 0f
            // Both the offer space promotion and the selected stock's promotion are passed, each
            // with a zero offset.
            PromotionBlock(promotion, promotionOffset.dp, stockData?.promotion, 0.dp)
            val editMode = fragment.navArgs.sellReservedStock
            // A null checkout state counts as not loading.
            val isLoading = checkoutState.value?.loading == true
            // stockStatus may be null here and is passed to buttonStateFor unchanged.
            val buttonState = buttonStateFor(stockStatus, editMode, isLoading)
            // This reads cartState from the parameters, while showCart above reads checkoutState.
            // When this branch is taken, a 64 spacer replaces the add-to-cart block.
            if (cartState.value?.stickyCartCanBeShown == true &&
                cartState.value?.cart?.cartItems?.isEmpty() == false
            ) {
                // The cart bar takes the place of the add-to-cart block
                Spacer(Modifier.height(64.dp))
            } else {
                val stockId = selectedStockId.value
                val currentCart = cartState.value
                val currentSelection = selectedOptionState.value
                // requireContext throws IllegalStateException if the fragment is not attached when
                // this branch composes.
                val context = fragment.requireContext()
                val checkoutViewModel = fragment.attributesViewModel
                // The show-cart action is rebuilt only when showCartState changes.
                val onShowCart = remember(showCartState) { ShowCartAction(showCartState) }
                AddToCartBlock(
                    stockId,
                    currentCart,
                    currentSelection,
                    buttonState,
                    checkoutViewModel,
                    context,
                    onShowCart,
                )
                // 32 of space follows the add-to-cart block, against the 64 spacer used in the
                // cart-bar branch.
                Spacer(Modifier.height(32.dp))
            }
        }
        }
}

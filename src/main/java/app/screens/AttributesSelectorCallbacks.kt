package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import app.action.ActionGallery
import app.checkout.ui.addToCartButton
import app.deeplink.AnalyticsTracker
import app.support2.ViewUtils
import app.ui.components.OfferStockPreviewState
import app.ui.components.StandardButtonState
import app.viewmodel2.OfferSpaceViewModel
import ch.altetor.api.json.OfferSpace
import ch.altetor.api.json.StockStatus
import checkout2.CheckoutViewModel
import checkout2.CheckoutViewModel.OptionErrorData
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment
import utils.navigateSafely

/** The picker's chosen stock: kept with its attribute label for the summary, and as the selector view model's selected stock. */
class AttributeSelectionHandler(
    private val fragment: AttributesSelectorFragment,
    private val selectedStockId: MutableState<String?>,
    private val selectedAttributeLabel: MutableState<String?>,
) : (String?, String, Boolean, StockStatus?) -> Unit {
    override fun invoke(offerStockId: String?, label: String, unused: Boolean, status: StockStatus?) {
        selectedStockId.value = offerStockId
        selectedAttributeLabel.value = label
        if (fragment.cartViewModel.selectedStockId.value != offerStockId) fragment.cartViewModel.selectedStockId.value = offerStockId
    }
}

/** The picker's changed selection, kept by the selector view model so it comes back on the next pass. */
class AttributePickerCallback(private val fragment: AttributesSelectorFragment) : (String, Map<Int, Int>) -> Unit {
    override fun invoke(offerSpaceId: String, selection: Map<Int, Int>) = fragment.cartViewModel.setSelection(offerSpaceId, selection)
}

/** The summary's image: opens the chosen stock's image in the gallery; nothing without one. */
class OfferStockClickAction(
    private val stock: OfferSpace.OfferStockMetaData?,
    private val fragment: AttributesSelectorFragment,
) : () -> Unit {
    override fun invoke() {
        val image = stock?.image ?: return
        fragment.findNavController().navigateSafely(ActionGallery(ViewUtils.toParcelables(listOf(image)).toTypedArray(), 0))
    }
}

/** Add-to-cart asks the cart bar, once shown, to scroll into view. */
class ShowCartAction(private val showCart: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showCart.value = true
    }
}

/** The purchase-option sheet's confirm: adds the option's offer stock, as on the products selector. */
class AttributeSelectDefault(
    private val option: OptionErrorData,
    private val fragment: AttributesSelectorFragment,
) : () -> Unit {
    override fun invoke() {
        option.offerStockId?.let { fragment.attributesViewModel.addOfferStock(it, true, true, AnalyticsTracker.EventName.ADD_TO_CART) }
    }
}

/** The chosen stock's summary: product, attributes, price and delivery; the image opens the gallery. */
@Composable
fun OfferSummaryItem(state: OfferStockPreviewState) {
    Column(Modifier.clickable(onClick = state.openImage)) {
        listOfNotNull(state.productName, state.productAttributes, state.productPrice, state.deliveryDate).forEach { Text(it) }
    }
}

/** The sticky cart's add-to-cart for the selected stock. */
fun StickyCartContent(
    fragment: AttributesSelectorFragment,
    stockId: String,
    buttonState: StandardButtonState,
    checkoutState: State<CheckoutViewModel.CheckoutState?>,
    spaceState: State<OfferSpaceViewModel.State?>,
): @Composable () -> Unit = {
    addToCartButton(stockId, checkoutState.value, spaceState.value, buttonState, fragment.attributesViewModel, fragment.requireContext())
}

/*
 * Draws the cart's items as a column of product cards, each paired with a hidden confirmation
 * dialog. Card callbacks go straight to CheckoutViewModel to add one, remove one or remove a whole
 * line. When confirmLastItem is set, or when only one line is left, they open the dialog instead.
 * Accepting the dialog removes the line or expires a sushi cart, and a tap on an image opens the
 * gallery through the NavController.
 */
package checkout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CartItem
import ch.altetor.api.json.MediaUrls
import app.ui.components.CartItemDetails
import app.ui.components.CartItemState
import app.ui.components.ShowDialog
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState as FullScreenDialogState
import app.ui.components.ProductCard
import app.action.ActionGallery
import app.support2.ViewUtils
import app.payment.RequestMapper
import checkout2.CheckoutViewModel

@Composable
fun CartItemsList(
    checkoutViewModel: CheckoutViewModel,
    items: List<CartItem>?,
    confirmLastItem: Boolean,
    addDisabled: Boolean,
    isSushiCart: Boolean,
    removeDisabled: Boolean,
    navController: NavController
) {
    // A null list draws nothing, and an empty list also draws nothing because the loop does not
    // run.
    if (items != null) {
        for ((index, item) in items.withIndex()) {
            // Visibility of the confirmation dialog for this item
            val deleteItem = remember { mutableStateOf(false) }

            // The dialog shows whenever deleteItem is true, so the remove and delete callbacks
            // below open it just by setting that flag, and cancelling only resets it.
            ShowDialog(
                FullScreenDialogState(
                    title = stringResource(R.string.clean_cart),
                    subtitle = stringResource(R.string.checkout_delete_last_message),
                    acceptButtonText = stringResource(R.string.checkout_delete_last_confirm),
                    onAccept = {
                        if (isSushiCart) {
                            // In a sushi cart, confirming expires the whole cart rather than
                            // removing the single line.
                            checkoutViewModel.expireSushiCart()
                        } else {
                            // The value is copied to a local so the null check smart-casts; an
                            // item without offerStockId makes accept do nothing here.
                            val offerStockId = item.offerStockId
                            if (offerStockId != null) {
                                checkoutViewModel.removeFromCart(offerStockId, true)
                            }
                        }
                    },
                    dismissButtonText = stringResource(android.R.string.cancel),
                    onDismiss = { deleteItem.value = false },
                    type = DialogType.ERROR,
                    showDismissButton = true,
                    isVisible = deleteItem
                )
            )

            ProductCard(
                CartItemState(
                    title = item.title.orEmpty(),
                    subtitle = item.subtitle,
                    price = item.monetizedLotPrice.orEmpty(),
                    quantity = item.lotQuantity?.toInt() ?: 0,
                    offerStockId = item.offerStockId.orEmpty(),
                    warningMessage = item.message,
                    imageUrl = item.imageUrl,
                    onAddClick = {
                        checkoutViewModel.addOfferStock(it, false, false)
                    },
                    onRemoveClick = { offerStockId ->
                        if (confirmLastItem) {
                            // With confirmLastItem set, the minus button never decrements
                            // directly; it only opens the dialog, whose accept removes the whole
                            // line.
                            deleteItem.value = true
                        } else {
                            checkoutViewModel.removeOneFromCart(offerStockId, false)
                        }
                    },
                    onDeleteClick = {
                        if (items.size == 1) {
                            // Deleting the only remaining line (items.size == 1) goes through the
                            // dialog, while with two or more lines the deletion happens at once.
                            deleteItem.value = true
                        } else {
                            checkoutViewModel.removeFromCart(it, false)
                        }
                    },
                    addEnable = !addDisabled,
                    removeEnable = !removeDisabled,
                    itemDetails = item.displayDetails?.map { itemDetails ->
                        CartItemDetails(quantity = itemDetails.quantity, detail = itemDetails.detail)
                    },
                    clickOnImage = {
                        item.imageUrl?.let {
                            val imageUrl = MediaUrls(it)
                            // The single image is wrapped into a one-element array, and the
                            // gallery opens at index 0.
                            val imageUrl1 = ViewUtils.asList(listOf(imageUrl)).toTypedArray()
                            val action = ActionGallery(imageUrl1, 0)
                            RequestMapper.navigateToDirections(navController, action)
                        }
                    }
                ),
            )

            // Spacers go only between cards: three items get spacers after index 0 and 1, and none
            // after the last.
            if (index < (items.size - 1)) {
                Spacer(
                    modifier = Modifier.height(24.dp)
                )
            }
        }
    }
}

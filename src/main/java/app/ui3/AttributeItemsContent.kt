/*
 * Renders one row of a lazy attribute list as an AttributeItem and tracks Compose changes by hand
 * so that an unchanged row can be skipped. The active row is the locally picked index or, while
 * that is -1, the one saved in the product state for this offer. Each row gets its own
 * AttributeClickHandler bound to the shared selection and scroll state.
 */
package app.ui3

import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import ch.altetor.api.json.ProductAttributeCategorie
import ch.altetor.api.json.StockStatus

import components.AttributeItem
import components.AttributeItemState

import kotlinx.coroutines.CoroutineScope

import media.MediaUrlResolver

import viewmodel.OfferViewModel

private class AttributeItemsContent(
	private val items: List<ProductAttributeCategorie.Attribute>,
	private val state: ComponentOfferSpaceState,
	private val category: ProductAttributeCategorie?,
	private val padding: Dp,
	private val selectedState: MutableState<Int>,
	private val productState: State<OfferViewModel.State?>,
	private val selectedAttributeState: MutableState<ProductAttributeCategorie.Attribute?>,
	private val onAttributeClick: (productId: String, attributeIndex: Int) -> Unit,
	private val scope: CoroutineScope,
	private val priceState: MutableState<String?>,
	private val listState: LazyListState,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
	override fun invoke(
		itemScope: LazyItemScope,
		index: Int,
		composer: Composer,
		changed: Int,
	) {
		var dirty = changed
		// When the caller leaves the itemScope slot unset, the composer decides: 0b100 marks it
		// changed and 0b10 unchanged, and index uses the next three bits the same way.
		if ((changed and 0b1110) == 0) {
			dirty = dirty or if (composer.changed(itemScope)) 0b100 else 0b10
		}
		if ((changed and 0b1110000) == 0) {
			dirty = dirty or if (composer.changed(index)) 0b100000 else 0b10000
		}
		// Skips only when both parameters read as unchanged and the caller's bit 0b10000000 is set
		// with bit 0 clear; e.g. 0b10010010 masks to itself, while 0b10010100 (itemScope changed)
		// masks to 0b10010000 and recomposes.
		if ((dirty and 0b1011011011) == 0b10010010 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			val attr = items[index]

			// Without a picked index (-1), the index comes from the product state
			val activeAttr = if (selectedState.value == -1) {
				// Reads entry 0 of the selection stored for this offer id and falls back to 0 when
				// the state or either lookup is null.
				productState.value?.selectedAttributes?.get(state.offerSpace.id)?.get(0) ?: 0
			} else {
				selectedState.value
			}
			val isAttributeActive = activeAttr == index
			if (isAttributeActive) {
				selectedAttributeState.value = attr
			}
			val interactionStates = state.resolveStockStatus(null, index, productState.value?.productStocks ?: emptyMap())

			// The image shows unless the category sets displayImage to false, so a null category
			// keeps it.
			val attrImageUrl = if (category?.displayImage != false) {
				attr.image?.let {
					MediaUrlResolver().resolve(it, null)
				}
			} else {
				null
			}

			val currentOffer = productState.value?.offer
			val isOfferNotActive = currentOffer != null && currentOffer.isNotStarted()
			val monetizedPrice = attr.monetizedPrice?.run {
				// With more than three digits, a blank fourth character is replaced everywhere by a carriage return
				if (filter(Char::isDigit).length > 3) {
					// More than three digits guarantees at least four characters, so index 3
					// exists; e.g. "CHF 1250" has four digits and a blank at index 3, giving
					// "CHF\r1250".
					val separator = this[3].toString()
					if (separator.isBlank()) replace(separator, "\r") else this
				} else {
					this
				}
			}
			val attrImageUrlFinal = attrImageUrl
			val attrNameFinal = attr.name.orEmpty()
			val attrSelectedFinal = isAttributeActive

			AttributeItem(
				AttributeItemState.Item(
					attrImageUrlFinal,
					attrNameFinal,
					monetizedPrice,
					category?.displayPrice == true,
					AttributeClickHandler(
						index = index,
						state = state,
						onSelect = onAttributeClick,
						scope = scope,
						selectedIndexState = selectedState,
						selectedNameState = priceState,
						listState = listState,
					),
					attrSelectedFinal,
					!isOfferNotActive && interactionStates == StockStatus.SOLD_OUT,
					true,
					true,
					!isOfferNotActive && interactionStates == StockStatus.RESERVED,
					"",
				),
				Modifier.absolutePadding(left = padding, right = padding),
				composer,
				8,
				0,
			)
		}
	}
}

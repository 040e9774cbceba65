/*
 * Handles a tap on one attribute: it marks this index as selected and, only when the offer space
 * has exactly one attribute category, stores offerStockIfOneCategory for the index. It then passes
 * the offer id, or an empty string when that is null, with the index to onSelect, and launches
 * ScrollIntoViewLoop for the index in the given scope.
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AttributeClickHandler(
	private val index: Int,
	private val state: ComponentOfferSpaceState,
	private val onSelect: (productId: String, attributeIndex: Int) -> Unit,
	private val scope: CoroutineScope,
	private val selectedIndexState: MutableState<Int>,
	private val selectedNameState: MutableState<String?>,
	private val listState: LazyListState,
) : (String) -> Unit {
	override fun invoke(name: String) {
		selectedIndexState.value = index

		// A null category list does not count as one, so the stored name is reset to null.
		val shouldSelectFirstAttribute = state.offerSpace.productAttributeCategorie?.size == 1
		val attrSelection = if (shouldSelectFirstAttribute) {
			state.offerSpace.offerStockIfOneCategory(index)
		} else {
			null
		}
		selectedNameState.value = attrSelection

		onSelect(state.offerSpace.id.orEmpty(), index)
		scope.launch {
			app.ui3.ScrollIntoViewLoop(listState, index)
		}
	}
}

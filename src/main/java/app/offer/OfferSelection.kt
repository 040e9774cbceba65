/*
 * Lets the user pick one attribute per category of an offer space, marks each option as clickable,
 * sold out or reserved from the stock statuses of the offer's attribute relations, and reports
 * which stock matches the selection. OfferSelector rebuilds the selection from
 * state.lastSelection, or preselects an available combination, then hands it to
 * updateSelectableAttributes. That function recomputes every index list, draws one row per
 * category plus the size guide and warnings, and calls onSelectOfferStock at the end of each pass.
 * Selection maps use category indexes as keys and attribute indexes within that category as
 * values.
 */
package app.offer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.viewmodel2.OfferSpaceViewModel
import app.ui.components.MessageKind
import app.ui.components.CartNavigationRow as SizeGuideButton
import app.ui.components.SizeGuideButtonState
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import app.ui.section.SectionTitle
import app.ui.section.SectionTitleState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.OfferSpace
import ch.altetor.api.json.ProductStock
import ch.altetor.api.json.StockStatus

@Composable
fun OfferSelector(
    state: OfferSpaceViewModel.State?,
    onSelectOfferStock: (String?, String, Boolean, StockStatus?) -> Unit,
    onSelectionChanged: (String, Map<Int, Int>) -> Unit,
    isEnabled: Boolean,
    offerSpaceId: String,
    selectFirst: Boolean = false
) {
    // A new instance is built on every recomposition, so a selection survives only when it comes
    // back through state.lastSelection or is preselected again below.
    val viewState = AttributeSelectionMaps()
    // May be null; every later stock lookup then finds no AVAILABLE status.
    val stock = state?.stock?.get(offerSpaceId)
    val offer = state?.offerSpaces?.firstOrNull {
        it.id == offerSpaceId
    }

    offer?.id?.let {
        // The stored map is copied with toMutableMap, so the preselection writes below change only
        // the copy and not the map held in state.
        val map = state?.lastSelection?.get(it)
        viewState.selectionsByIndex = when (map) {
            null -> linkedMapOf()
            else -> map.toMutableMap()
        }
    }

    // Preselect the first available combination when nothing is selected yet,
    // or when selectFirst is set and a selection over several categories is incomplete
    if (viewState.selectionsByIndex.isNullOrEmpty() ||
        selectFirst && viewState.selectionsByIndex.size < 2 && (offer?.productAttributeCategorie?.size ?: 1) > 1
    ) {
        // Assigned inside the indexOfFirst lambda, so after the search it holds the available
        // stock id of the attribute that stopped the search, or null if the last attribute checked
        // had none.
        var availableStockId: String? = null

        // Walks the first category's attributes in order and stops at the first one that appears
        // in a relation whose stock is AVAILABLE; e.g. with attributes [S, M, L] where only M has
        // available stock, the result is 1.
        val firstAvailableIndex = offer?.productAttributeCategorie?.firstOrNull()?.attributes?.indexOfFirst { attr ->
            val currentStock =
                offer.productAttributesRelations?.filter { rel ->
                    rel.attributesIds?.contains(attr.id) == true
                }?.map {
                    it.offerStockId
                }

            availableStockId = currentStock?.firstOrNull { stockId ->
                stock?.stockStatus?.get(stockId) == StockStatus.AVAILABLE
            }

            availableStockId != null
        }

        // The elvis default applies only when the category or its attribute list is missing; if no
        // attribute has available stock, indexOfFirst stores -1.
        viewState.selectionsByIndex[0] = firstAvailableIndex ?: 0

        // With selectFirst, the whole first relation for the found stock id is applied, taking
        // position i of its attributesIds as the choice for category i.
        if (selectFirst && availableStockId != null && offer != null) {
            offer.productAttributesRelations?.firstOrNull {
                it.offerStockId == availableStockId
            }?.attributesIds?.forEachIndexed { index, selectedAttribute ->
                viewState.selectionsByIndex[index] =
                    offer.productAttributeCategorie?.getOrNull(index)?.attributes?.indexOfFirst {
                        it.id == selectedAttribute
                    } ?: 0
            }
        }
    }

    if (state != null) {
        updateSelectableAttributes(
            stock,
            viewState,
            offer,
            onSelectOfferStock,
            onSelectionChanged,
            isEnabled
        )
    }
}

/**
 * Composable despite its lowercase name; it rebuilds every derived list from
 * viewState.selectionsByIndex on each call.
 */
@Composable
fun updateSelectableAttributes(
    stock: ProductStock?,
    viewState: AttributeSelectionMaps,
    offerSpace: OfferSpace?,
    onSelectOfferStock: (String?, String, Boolean, StockStatus?) -> Unit,
    onSelectionChanged: (String, Map<Int, Int>) -> Unit,
    isEnabled: Boolean
) {
    // Remembered across recompositions but overwritten further down before it is read, so it only
    // carries this pass's match.
    val stockSelectedState = remember { mutableStateOf<String?>(null) }

    // A selection index out of range yields no attribute id
    val selectedAttributesIds = viewState.selectionsByIndex.map { (index, optionIndex) ->
        try {
            // get throws for -1 or for an index past the end; the catch turns that into null and
            // filterNotNull drops it, so this list can be shorter than the selection map.
            offerSpace?.productAttributeCategorie?.get(index)?.attributes?.get(optionIndex)?.id
        } catch (ex: Exception) {
            null
        }
    }.filterNotNull()

    // The lists are emptied in place, so existing keys stay and are refilled from the fresh sets
    // below.
    viewState.clickableByIndex.values.forEach { it.clear() }
    viewState.soldOutByIndex.values.forEach { it.clear() }
    viewState.reservedByIndex.values.forEach { it.clear() }
    viewState.optionsByIndex.values.forEach { it.clear() }

    // These sets hold attribute ids per category index; they are turned into attribute indexes
    // after the loop.
    val clickableAttributes = mutableMapOf<Int, MutableSet<String>>()
    val soldOutAttributes = mutableMapOf<Int, MutableSet<String>>()
    val reservedAttributes = mutableMapOf<Int, MutableSet<String>>()
    val selectableAttributes = mutableMapOf<Int, MutableSet<String>>()
    // Falls back to 1 so the loop still runs once when categories are missing.
    val categoryCount = offerSpace?.productAttributeCategorie?.size ?: 1

    for (categoryIndex in 0..<categoryCount) {
        offerSpace?.productAttributesRelations?.forEach { selectedOption ->
            val ids = selectedOption.attributesIds

            clickableAttributes.getOrPut(categoryIndex) { mutableSetOf() }
            soldOutAttributes.getOrPut(categoryIndex) { mutableSetOf() }
            reservedAttributes.getOrPut(categoryIndex) { mutableSetOf() }
            selectableAttributes.getOrPut(categoryIndex) { mutableSetOf() }

            // In the first category, every attribute that leads a relation is clickable whatever
            // its stock; stock only decides between reserved and sold out.
            if (categoryIndex == 0) {
                ids?.get(categoryIndex)?.let {
                    clickableAttributes[categoryIndex]?.add(it)
                }

                ids?.get(categoryIndex)?.let { attributeId ->
                    val relevantRelations =
                        offerSpace.productAttributesRelations?.filter { rel ->
                            rel.attributesIds?.contains(attributeId) == true
                        }?.map {
                            it.offerStockId
                        }

                    // Any relation containing the attribute counts; e.g. S in stocks A (SOLD_OUT)
                    // and B (RESERVED) is not available and becomes reserved, while with only A it
                    // becomes sold out.
                    val canAttributeBeClickable = relevantRelations?.any { stockId ->
                        stock?.stockStatus?.get(stockId) == StockStatus.AVAILABLE
                    } == true

                    val canAttributeBeReserved = relevantRelations?.any { stockId ->
                        stock?.stockStatus?.get(stockId) == StockStatus.RESERVED
                    }

                    if (!canAttributeBeClickable) {
                        if (canAttributeBeReserved == true) {
                            reservedAttributes[categoryIndex]?.add(attributeId)
                        } else {
                            soldOutAttributes[categoryIndex]?.add(attributeId)
                        }
                    }
                }
            } else {
                // In later categories, a relation counts only if its preceding attributes and the
                // current selection contain one another; e.g. with [red] selected, [red, M] makes
                // M clickable and [blue, L] is skipped. An empty selection admits every relation.
                ids?.get(categoryIndex)?.let { attributeId ->
                    val previousIds = ids.subList(0, categoryIndex)
                    if (selectedAttributesIds.containsAll(previousIds) || previousIds.containsAll(selectedAttributesIds)) {
                        clickableAttributes[categoryIndex]?.add(attributeId)

                        // The relation's own path up to this attribute; stocks whose relations
                        // contain it, or are contained in it, decide the attribute's status.
                        val selectedPath = ids.subList(0, categoryIndex + 1)
                        val relevantRelations =
                            offerSpace.productAttributesRelations?.filter { rel ->
                                rel.attributesIds?.containsAll(selectedPath) == true ||
                                    rel.attributesIds?.let { selectedPath.containsAll(it) } == true
                            }?.map {
                                it.offerStockId
                            }

                        // Null when no stock data is present; the check below then yields null and
                        // the attribute goes to the selectable branch.
                        val filteredStock = stock?.stockStatus?.filter {
                            relevantRelations?.contains(it.key) == true
                        }

                        val canAttributeBeClickable =
                            filteredStock?.any { entry -> entry.value == StockStatus.AVAILABLE }

                        if (canAttributeBeClickable == false) {
                            // An attribute already found selectable through an earlier relation,
                            // in any category, is not downgraded to reserved or sold out by this
                            // relation.
                            val isSelectableElsewhere =
                                selectableAttributes.any { (_, availableIds) ->
                                    availableIds.contains(attributeId)
                                }

                            if (!isSelectableElsewhere) {
                                val canAttributeBeReserved =
                                    !filteredStock.isNullOrEmpty() && filteredStock.values.any { stockState ->
                                        stockState == StockStatus.RESERVED
                                    }

                                val canAttributeBeSoldOut =
                                    !filteredStock.isNullOrEmpty() && filteredStock.values.any { stockState ->
                                        stockState == StockStatus.SOLD_OUT
                                    }

                                // Both flags can be set, so one attribute may be listed as
                                // reserved and sold out at once when its stocks are mixed.
                                if (canAttributeBeReserved) {
                                    reservedAttributes[categoryIndex]?.add(attributeId)
                                }

                                if (canAttributeBeSoldOut) {
                                    soldOutAttributes[categoryIndex]?.add(attributeId)
                                }
                            } else {
                                selectableAttributes[categoryIndex]?.add(attributeId)
                            }
                        } else {
                            selectableAttributes[categoryIndex]?.add(attributeId)
                        }
                    }
                }
            }
        }
    }

    // An attribute marked sold out by one relation but selectable by another ends up selectable
    // only; reserved sets are not pruned, and the first category never has selectable entries.
    selectableAttributes.forEach { (index, attributeIds) ->
        soldOutAttributes[index]?.removeAll {
            attributeIds.contains(it)
        }
    }

    // Converts the id sets into attribute indexes in category order; optionsByIndex receives every
    // index, and reserved indexes are recorded only while isEnabled is false.
    offerSpace?.productAttributeCategorie?.forEachIndexed { index, categorie ->
        categorie.attributes.forEachIndexed { attrIndex, attr ->
            if (clickableAttributes[index]?.contains(attr.id) == true) {
                if (viewState.clickableByIndex[index] == null) {
                    viewState.clickableByIndex[index] = mutableListOf()
                }
                viewState.clickableByIndex[index]?.add(attrIndex)
            }

            if (soldOutAttributes[index]?.contains(attr.id) == true) {
                if (viewState.soldOutByIndex[index] == null) {
                    viewState.soldOutByIndex[index] = mutableListOf()
                }
                viewState.soldOutByIndex[index]?.add(attrIndex)
            }

            if (reservedAttributes[index]?.contains(attr.id) == true && !isEnabled) {
                if (viewState.reservedByIndex[index] == null) {
                    viewState.reservedByIndex[index] = mutableListOf()
                }
                viewState.reservedByIndex[index]?.add(attrIndex)
            }

            if (viewState.optionsByIndex[index] == null) {
                viewState.optionsByIndex[index] = mutableListOf()
            }
            viewState.optionsByIndex[index]?.add(attrIndex)
        }
    }

    // Requires an exact match: the relation holds every selected id and has the same length, so a
    // partial selection such as [red] against [red, M] yields null.
    stockSelectedState.value =
        offerSpace?.productAttributesRelations?.firstOrNull { relation ->
            relation.attributesIds?.containsAll(selectedAttributesIds) == true && relation.attributesIds?.size == selectedAttributesIds.size
        }?.offerStockId

    // The offer-wide message is listed first as GLOBAL and the stock's own message second as
    // WARNING; blank texts are dropped.
    val warningMessage = offerSpace?.warningMessage
    val offerStockMessage = stockSelectedState.value?.let { offerStockId ->
        offerSpace?.offerStocks?.get(offerStockId)?.warningMessage
    }

    val messages = listOfNotNull(
        warningMessage?.takeUnless {
            it.isBlank()
        }?.let {
            it to MessageKind.GLOBAL
        },

        offerStockMessage?.takeUnless {
            it.isBlank()
        }?.let {
            it to MessageKind.WARNING
        })

    Column(
        modifier = Modifier.padding(bottom = 8.dp)
    ) {
        offerSpace?.productAttributeCategorie?.let { attributes ->
            attributes.forEachIndexed { index, attributeCategory ->
                if (attributeCategory.name.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(12.dp))
                } else {
                    SectionTitle(SectionTitleState(attributeCategory.name))
                }

                // An explicit displayPrice wins; otherwise prices show only for a single category
                // that is not shown as a grid.
                val showPrice = when {
                    attributeCategory.displayPrice != null -> attributeCategory.displayPrice == true
                    else -> offerSpace.productAttributeCategorie?.size == 1 && !attributeCategory.isGrid
                }

                SizeGuideRow(
                    AttributeSelectorState(
                        attributeCategory,
                        viewState.selectionsByIndex[index],
                        viewState.soldOutByIndex[index] ?: emptyList(),
                        viewState.optionsByIndex[index] ?: emptyList(),
                        viewState.clickableByIndex[index] ?: emptyList(),
                        viewState.reservedByIndex[index] ?: emptyList(),
                        showPrice,
                        offerSpace.attributesOfCategory(index),
                        offerSpace.pricesIfOneCategory(index),
                    )
                ) { selectedIndex ->
                    val oldSelection = viewState.selectionsByIndex[index]

                    // Example: with {0:1, 1:2}, choosing option 3 in category 0 gives {0:3}, and
                    // choosing option 1 there again gives {}.
                    viewState.selectionsByIndex = when {
                        // Deselect if the user clicks the already selected attribute
                        oldSelection == selectedIndex -> viewState.selectionsByIndex.filterKeys { it < index }.toMutableMap()

                        // Clear the selections from this category on, then select the new option
                        else -> {
                            viewState.selectionsByIndex.filterKeys { it < index }.toMutableMap().apply {
                                set(index, selectedIndex)
                            }
                        }
                    }

                    // Propagate the selection change
                    onSelectionChanged(
                        offerSpace.id.orEmpty(),
                        viewState.selectionsByIndex
                    )
                }
            }
        }

        when {
            // LocalContext is read inside this composable branch, and the button appears only when
            // a size guide URL is present.
            offerSpace?.sizeGuideUrl != null -> run {
                val context = LocalContext.current

                Spacer(modifier = Modifier.height(32.dp))

                SizeGuideButton(
                    SizeGuideButtonState(
                        stringResource(R.string.show_size_guide),
                        SizeGuideAction(
                            offerSpace,
                            context
                        )
                    )
                )
            }
        }

        // Separates the messages from the content above only when at least one message exists.
        if (messages.isNotEmpty()) {
            Spacer(modifier = Modifier.height(32.dp))
        }

        messages.forEachIndexed { index, notice ->
            WarningMessage(
                WarningMessageState(
                    notice.first,
                    notice.second
                )
            )

            // Spacing goes between messages only, not after the last one.
            if (index < messages.size - 1) {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    // Readable summary of the selected attributes, in category order
    val selectedAttributes = viewState.selectionsByIndex.toSortedMap().mapNotNull { (index, id) ->
        val category = offerSpace?.productAttributeCategorie?.getOrNull(index)

        // With a single category the label is prefixed by its name, e.g. "Size: M"; otherwise only
        // attribute names are joined, e.g. "Red · M", and missing ones are dropped by mapNotNull.
        val isSingleCategory = offerSpace?.productAttributeCategorie?.size == 1

        when {
            isSingleCategory -> {
                if (category?.name != null) {
                    "${category.name}: ${category.attributes.getOrNull(id)?.name}"
                } else {
                    category?.attributes?.getOrNull(id)?.name
                }
            }

            else -> category?.attributes?.getOrNull(id)?.name
        }
    }.joinToString(" · ")

    // Runs on every composition pass, not only on changes; the stock id and its status are null
    // while no relation matches the selection exactly.
    onSelectOfferStock(
        stockSelectedState.value,
        selectedAttributes,
        true,
        stock?.stockStatus?.get(stockSelectedState.value)
    )
}

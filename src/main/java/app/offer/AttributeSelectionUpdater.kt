/*
 * Updates the selection for one category position when an attribute id is chosen. invoke records
 * the choice, then drops other selections until every selected id appears together in some product
 * relation. If the remaining positions are not 0,1,2…, it refills them from a matching relation,
 * preferring available stock, then reserved. The shared map is changed in place and passed to
 * onSelectionChanged.
 */
package app.offer

import ch.altetor.api.json.OfferSpace
import ch.altetor.api.json.ProductStock
import ch.altetor.api.json.StockStatus

class AttributeSelectionUpdater(
    private val index: Int,
    private val offerSpace: OfferSpace?,
    private val selection: AttributeSelectionMaps,
    private val stock: ProductStock?,
    private val onSelectionChanged: (String, Map<Int, Int>) -> Unit
) : (String) -> Unit {

    override fun invoke(attrId: String) {
        val sp = offerSpace
        // Index of the chosen id in this category's attribute list; 0 when the offer space or its
        // categories are missing.
        val backupIdx = sp?.productAttributeCategorie
            ?.get(index)?.attributes
            ?.indexOfFirst { it.id == attrId } ?: 0

        selection.selectionsByIndex[index] = backupIdx

        // Clear downstream selections if the current selection set doesn't resolve to any relation
        var guard = 0
        do {
            // Ids of all selected attributes, each looked up in its position's category.
            val allIds = selection.selectionsByIndex.entries
                .mapNotNull { (i, cIdx) ->
                    sp?.productAttributeCategorie?.get(i)?.attributes?.get(cIdx)?.id
                }
            var anyFound = false
            sp?.productAttributesRelations?.let {
                // A relation matches only if its ids contain every selected id.
                anyFound = it.any { r -> r.attributesIds?.containsAll(allIds) == true }
            }
            var done = anyFound
            if (!anyFound) {
                if (selection.selectionsByIndex.isEmpty()) done = true
                // Last key in the map's iteration order, or null when empty.
                val lastIdx = selection.selectionsByIndex.keys.reversed().firstOrNull()
                // If the changed position is last, the one before it is dropped; at position 0
                // only the new choice survives.
                if (lastIdx == index) {
                    if (lastIdx - 1 >= 0) {
                        selection.selectionsByIndex.remove(lastIdx - 1)
                    } else {
                        selection.selectionsByIndex.clear()
                        selection.selectionsByIndex.put(index, backupIdx)
                        done = true
                    }
                } else if (lastIdx != null) {
                    selection.selectionsByIndex.remove(lastIdx)
                }
            }
            // Ends after at most six passes by keeping only the new choice.
            if (guard++ > 4) {
                selection.selectionsByIndex.clear()
                selection.selectionsByIndex.put(index, backupIdx)
                done = true
            }
        } while (!done)

        // Auto-complete selection to a viable combination
        if (selection.selectionsByIndex.isNotEmpty()) {
            // True only when keys iterate as 0,1,2…; keys {0,2} give false.
            val isContiguous = selection.selectionsByIndex.keys.foldIndexed(true) { i, acc, key ->
                if (key != i) false else acc
            }
            if (!isContiguous) {
                val ids = selection.selectionsByIndex.entries.mapNotNull { (i, cIdx) ->
                    sp?.productAttributeCategorie?.get(i)?.attributes?.get(cIdx)?.id
                }
                val targetRel = sp?.productAttributesRelations?.firstOrNull {
                    it.attributesIds?.containsAll(ids) == true &&
                            stock?.stockStatus?.get(it.offerStockId) == StockStatus.AVAILABLE
                } ?: sp?.productAttributesRelations?.firstOrNull {
                    it.attributesIds?.containsAll(ids) == true &&
                            stock?.stockStatus?.get(it.offerStockId) == StockStatus.RESERVED
                } ?: sp?.productAttributesRelations?.firstOrNull {
                    it.attributesIds?.containsAll(ids) == true
                }

                if (targetRel != null) {
                    // Overwrites positions below the map's size with the index of the relation's
                    // id at that same position.
                    targetRel.attributesIds?.forEachIndexed { idx, aid ->
                        if (idx < selection.selectionsByIndex.size) {
                            selection.selectionsByIndex[idx] =
                                sp?.productAttributeCategorie?.get(idx)?.attributes
                                    ?.indexOfFirst { it.id == aid } ?: 0
                        }
                    }
                } else selection.selectionsByIndex.clear()
            }
        }
        // Fires only when the offer space has an id.
        sp?.id?.let { onSelectionChanged(it, selection.selectionsByIndex) }
    }
}

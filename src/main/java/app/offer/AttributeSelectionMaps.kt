package app.offer

/**
 * This class helps as the storage of selection attributes.
 *
 * @property selectionsByIndex tracks the selected attribute indices.
 * @property optionsByIndex is a map of Categories Index and its Attributes.
 * @property soldOutByIndex is a map of Categories Index and its SoldOuts.
 * @property clickableByIndex is a map of Categories Index and its Clickables.
 * @property reservedByIndex is a map of Categories Index and its Reserved.
 */
class AttributeSelectionMaps {
    /**
     * Each category index maps to one attribute index, so a category holds at most one selection
     * at a time.
     */
    var selectionsByIndex: MutableMap<Int, Int> = LinkedHashMap()
    /**
     * LinkedHashMap iterates in insertion order; each holds the positions added in place.
     */
    val optionsByIndex = LinkedHashMap<Int, MutableList<Int>>()
    val soldOutByIndex = LinkedHashMap<Int, MutableList<Int>>()
    val clickableByIndex = LinkedHashMap<Int, MutableList<Int>>()
    val reservedByIndex = LinkedHashMap<Int, MutableList<Int>>()
}

package app.offer

/**
 * This class helps as the storage of selection attributes.
 *
 * @property selectionsByIndex tracks the selected attribute indices.
 * @property stateByIndex is a map of Categories Index and its Attributes.
 * @property soldOutsByIndex is a map of Categories Index and its SoldOuts.
 * @property clickablesByIndex is a map of Categories Index and its Clickables.
 * @property reservedByIndex is a map of Categories Index and its Reserved.
 */
class AttributeSelectionMaps {
    /**
     * Each category index maps to one attribute index, so a category holds at most one selection
     * at a time.
     */
    var selectionsByIndex: MutableMap<Int, Int> = LinkedHashMap()
    /**
     * LinkedHashMap iterates in insertion order; only soldOutsByIndex holds mutable sets that can
     * be added to in place.
     */
    val stateByIndex = LinkedHashMap<Int, Set<Int>>()
    val soldOutsByIndex = LinkedHashMap<Int, MutableSet<Int>>()
    val clickablesByIndex = LinkedHashMap<Int, Set<Int>>()
    val reservedByIndex = LinkedHashMap<Int, Set<Int>>()
}
